/*
 * Shows the fixed content layout, inflating it on the first onCreateView and reusing the retained
 * view after that.
 */
package com.umeng.fb.example.proguard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.tbxl.R;

public class ContentFragment extends BaseFragment {

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Null means no view was kept yet; later calls get back the detached view from
        // BaseFragment.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_content, container, false);
        }

        return rootView;
    }
}
