/*
 * Dialog button handler for AddMedicalRecordActivity that only closes the dialog; which is
 * ignored, so every button it is attached to acts the same.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final AddMedicalRecordActivity activity;

  DialogDismissListener(AddMedicalRecordActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
