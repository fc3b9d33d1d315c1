/*
 * Finishes the given ToolbarActivity on click; ToolbarActivity.showBackButton attaches it to the
 * back button.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {

    final ToolbarActivity activity;

    FinishOnClickListener(ToolbarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
