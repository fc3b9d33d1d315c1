package com.umeng.fb.example.proguard;

import android.widget.Toast;

/**
 * Registered on each slide in DiscoverFragment.setupContent. It toasts the slider's current
 * position.
 */
class SliderClickListener implements nz {

    final DiscoverFragment fragment;

    SliderClickListener(DiscoverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(nu slider) {
        Toast.makeText(fragment.getActivity()," sliderShow.getCurrentPosition()=="+fragment.slider.getCurrentPosition(),Toast.LENGTH_SHORT).show();
    }
}
