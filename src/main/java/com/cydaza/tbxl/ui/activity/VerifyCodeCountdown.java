/*
 * Re-posts itself on RegisterActivity's handler and shares countdown with
 * GetVerifyCodeClickListener, which sets it to 60 and starts the chain.
 */
package com.cydaza.tbxl.ui.activity;

class VerifyCodeCountdown implements Runnable {
  final RegisterActivity activity;

  VerifyCodeCountdown(RegisterActivity activity) {
    this.activity = activity;
  }

  // Ticks the verification-code button once a second until the countdown runs out.
  @Override public void run() {
    // Post-decrement: the test sees the old value and the label the new one, so from 60 the label
    // runs 59 down to 0, and the next run sees 0 and re-enables the button.
    if (activity.countdown-- > 0) {
      activity.handler.sendEmptyMessageDelayed(1, 1000);
      activity.sendCodeButton.setText("获取验证码" + activity.countdown);
      activity.sendCodeButton.setEnabled(false);
      activity.handler.postDelayed(activity.countdownRunnable, 1000);
    } else {
      activity.sendCodeButton.setText("获取验证码");
      activity.sendCodeButton.setEnabled(true);
      activity.handler.removeCallbacks(activity.countdownRunnable);
    }
  }
}
