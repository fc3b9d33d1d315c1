/*
 * Runs on the UI thread after a failed chat login: shows a short toast and closes the progress
 * dialog, leaving RegisterActivity open.
 */
package com.cydaza.tbxl.ui.activity;

import android.widget.Toast;

class RegisterFailureTask implements Runnable {
  final RegisterCallback callback;

  RegisterFailureTask(RegisterCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    Toast.makeText(callback.activity, "登陆失败", Toast.LENGTH_SHORT).show();
    callback.activity.progressDialog.dismiss();
  }
}
