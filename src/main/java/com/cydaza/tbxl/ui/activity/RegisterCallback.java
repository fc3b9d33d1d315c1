/*
 * Chat SDK callback for the login step of registration; success and failure each hand a task to
 * runOnUiThread, because both tasks touch views.
 */
package com.cydaza.tbxl.ui.activity;

import com.hyphenate.EMCallBack;

class RegisterCallback implements EMCallBack {
  final RegisterActivity activity;

  RegisterCallback(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onSuccess() {
    activity.runOnUiThread(new RegisterSuccessTask(this));
  }

  @Override public void onError(int code, String message) {
    activity.runOnUiThread(new RegisterFailureTask(this));
  }

  /**
   * Progress reports are ignored.
   */
  @Override public void onProgress(int progress, String status) {
  }
}
