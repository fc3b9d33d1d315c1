/*
 * Handler that drives the countdown on the forgot-password code button, one message per second.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Handler;
import android.os.Message;

class ForgetPasswordCountdownHandler extends Handler {
    final ForgetPasswordActivity activity;
    int countdown = 60;
    
    ForgetPasswordCountdownHandler(ForgetPasswordActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Post-decrement: from 60 the disabled button shows 59 down to 0; the message after 0
        // re-enables it, restores its text and resets the count to 60.
        if (countdown-- > 0) {
            // The next tick is sent through activity.handler with what 1, one second later.
            activity.handler.sendEmptyMessageDelayed(1, 1000);
            activity.sendCodeButton.setText("获取验证码" + countdown);
            activity.sendCodeButton.setEnabled(false);
        } else {
            removeMessages(1);
            activity.sendCodeButton.setText("获取验证码");
            activity.sendCodeButton.setEnabled(true);
            countdown = 60;
        }

    }    
}
