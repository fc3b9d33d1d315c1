/*
 * Click handler on the family medical record screen that opens AddMedicalRecordActivity; no extras
 * are passed, so the new screen gets no record context.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

class FamilyMedicalRecordAddListener implements View.OnClickListener {
    final FamilyMedicalRecordActivity activity;
    
    FamilyMedicalRecordAddListener(FamilyMedicalRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AddMedicalRecordActivity.class);
        activity.startActivity(intent);
    }
}
