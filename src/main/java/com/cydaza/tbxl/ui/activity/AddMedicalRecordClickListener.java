/*
 * Holds the AddMedicalRecordActivity it was created for and receives click events from views on
 * that screen.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

class AddMedicalRecordClickListener
        implements
        View.OnClickListener
{
    
    final AddMedicalRecordActivity activity;
    
    AddMedicalRecordClickListener(AddMedicalRecordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    }
    
}
