package com.umeng.fb.example.proguard;

import android.content.Intent;

import com.cydaza.tbxl.ui.activity.PostDetailActivity;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;

/**
 * Registered on each slide in DiscoverFragment.setupSlider. It opens the thread of the slide
 * at the slider's current position.
 */
class SliderClickListener implements BaseSliderView.OnSliderClickListener {

    final DiscoverFragment fragment;

    SliderClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
        intent.putExtra("thread_id", fragment.sliders.get(fragment.slider.getCurrentPosition()).thread_id);
        fragment.startActivity(intent);
    }
}
