/*
 * Handles a pick in a list dialog of gender labels by showing the chosen label in the activity's
 * genderText view; the listener holds the activity and the label array it was built with.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.DialogInterface;

/**
 * Puts the chosen entry into genderText.
 */
class AddMedicalRecordGenderListener implements DialogInterface.OnClickListener {
  final AddMedicalRecordActivity activity;
  final String[] items;

  AddMedicalRecordGenderListener(AddMedicalRecordActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // which must be a valid index into items, the array the dialog was built from.
    activity.genderText.setText(items[which]);
  }
}
