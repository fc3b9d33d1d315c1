/*
 * Confirms logout from settings: closes the dialog, sends an implicit broadcast with action
 * "com.cydaza.tbxl.logout", then finishes SettingsActivity.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

class LogoutDialogListener implements DialogInterface.OnClickListener {
  final SettingsActivity activity;

  LogoutDialogListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent();
    intent.setAction("com.cydaza.tbxl.logout");
    activity.sendBroadcast(intent);
    activity.finish();
  }
}
