/*
 * Click handler that closes the agreements screen by calling finish on the activity it was built
 * with.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

class AgreementsCloseListener implements View.OnClickListener {
    final AgreementsActivity activity;
    
    AgreementsCloseListener(AgreementsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
