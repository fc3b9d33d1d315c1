/*
 * Single-choice dialog handler that shows the chosen gender label in the profile edit screen.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.DialogInterface;

class EditMyInfoGenderSelectListener implements DialogInterface.OnClickListener {
    final EditMyInfoActivity activity;
    final String[] items;
    
    EditMyInfoGenderSelectListener(EditMyInfoActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which indexes items directly, so items must hold the choices in the order the dialog
        // shows them.
        activity.genderText.setText(items[which]);
    }
}
