/*
 * Dialog button handler for the profile edit screen that dismisses the dialog it was clicked in
 * and changes nothing else.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.DialogInterface;

class EditMyInfoCancelListener implements DialogInterface.OnClickListener {
    final EditMyInfoActivity activity;
    
    EditMyInfoCancelListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
