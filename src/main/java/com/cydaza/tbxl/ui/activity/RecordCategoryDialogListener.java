/*
 * Handles a pick in a list dialog: the chosen string is written into diseaseText and the dialog
 * closes.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.DialogInterface;

class RecordCategoryDialogListener implements DialogInterface.OnClickListener {
  final AddRecordActivity activity;
  final String[] items;

  /**
   * items must be the array the dialog lists, since which is used directly as its index.
   */
  RecordCategoryDialogListener(AddRecordActivity activity, String[] items) {
    this.activity = activity;
    this.items = items;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    activity.diseaseText.setText(items[which]);
    dialog.dismiss();
  }
}
