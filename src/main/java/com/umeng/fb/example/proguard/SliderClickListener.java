/*
 * Handles taps on a discover slider page by showing a short toast with the slider layout's current
 * position, read through the owning DiscoverFragment.
 */
package com.umeng.fb.example.proguard;

import android.widget.Toast;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

class SliderClickListener implements BaseSliderView.OnSliderClickListener {

    final DiscoverFragment fragment;

    SliderClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSliderClick(BaseSliderView slider) {
        Toast.makeText(fragment.getActivity()," sliderShow.getCurrentPosition()=="+fragment.slider.getCurrentPosition(),Toast.LENGTH_SHORT).show();
    }
}
