/*
 * Checks the phone number typed on the registration screen, posts an SmsCodeRequest on the shared
 * EventBus, then starts the 60-step countdown that keeps the send button disabled.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.SmsCodeRequest;
import com.umeng.fb.example.proguard.ToastUtil;
import com.umeng.fb.example.proguard.EventBus;

class GetVerifyCodeClickListener implements View.OnClickListener {
  final RegisterActivity activity;

  GetVerifyCodeClickListener(RegisterActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The input is trimmed before each check, so whitespace alone counts as empty and an
    // 11-character entry with spaces around it passes.
    if (activity.phoneInput.getText().toString().trim().isEmpty()) {
      ToastUtil.show(activity, "请输入手机号");
    } else if (activity.phoneInput.getText().toString().trim().length() != 11) {
      ToastUtil.show(activity, "无效的手机号");
    } else {
      SmsCodeRequest smsCodeRequest =
          new SmsCodeRequest(activity.phoneInput.getText().toString().trim());
      EventBus.getInstance().post(smsCodeRequest);
      activity.sendCodeButton.setEnabled(false);
      activity.countdown = 60;
      // Clearing pending runs of countdownRunnable first keeps two countdown chains from running
      // at once; the 1 ms delay starts the first tick almost at once.
      activity.handler.removeCallbacks(activity.countdownRunnable);
      activity.handler.postDelayed(activity.countdownRunnable, 1);
    }
  }
}
