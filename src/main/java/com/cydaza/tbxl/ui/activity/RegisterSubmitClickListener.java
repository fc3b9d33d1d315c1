/*
 * Checks user name and password on the final registration form, then calls register with the phone
 * and auth code held by the activity and shows the progress dialog that RegisterResponseHandler
 * dismisses.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.ToastUtil;

class RegisterSubmitClickListener implements View.OnClickListener {
  final RegisterSubmitActivity activity;

  RegisterSubmitClickListener(RegisterSubmitActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    String name = activity.nameInput.getText().toString().trim();
    String password = activity.passwordInput.getText().toString().trim();
    // Both are trimmed; the name needs at least 2 characters and the password at least 6, so "ab"
    // with "123456" passes while "a" or "12345" is rejected.
    if (name.isEmpty() || password.isEmpty()) {
      ToastUtil.show(activity, "用户名密码不能为空");
    } else if (name.length() < 2) {
      ToastUtil.show(activity, "用户名长度大于2");
    } else if (password.length() < 6) {
      ToastUtil.show(activity, "密码长度必须大于6位");
    } else {
      activity.register(activity.phone, name, password, activity.authCode);
      activity.showProgressDialog();
    }
  }
}
