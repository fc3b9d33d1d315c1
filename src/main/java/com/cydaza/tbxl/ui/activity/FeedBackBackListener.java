/*
 * Click handler that closes the feedback screen by calling finish on its activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

class FeedBackBackListener implements View.OnClickListener {
    final FeedBackActivity activity;
    
    FeedBackBackListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
