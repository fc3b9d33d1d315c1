/*
 * Keeps one inflated view alive across view recreation and reports page start and end to the
 * analytics agent on resume and pause. Subclasses call super.onCreateView first and inflate only
 * when it returns null, so a view built once is detached from its old parent and reused.
 */
package com.umeng.fb.example.proguard;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.cydaza.tbxl.R;

public class BaseFragment extends Fragment implements ResultObserver {

    protected View rootView;

    /**
     * Returns null until a subclass has set rootView, so lookups made before onCreateView yield
     * null.
     */
    public View findViewById(int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    @Override
    public void onResult(BaseRequest request) {
        return;
    }

    protected void setTitle(String title) {
        ((TextView) findViewById(R.id.header_title)).setText(title);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // A retained view that is still attached to its previous container must be removed first,
        // because Android rejects adding a view that already has a parent.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        return rootView;
    }

    @Override public void onPause() {
        super.onPause();
        // The page name is the runtime class's simple name, so each subclass is tracked as its own
        // page.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }
}
