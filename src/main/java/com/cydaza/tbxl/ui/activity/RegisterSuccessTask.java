/*
 * Runs on the UI thread when RegisterCallback reports success from the chat SDK.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.umeng.fb.example.proguard.PreferenceUtil;

/**
 * Finishes a successful login: loads chat data, keeps the login JSON and opens MainActivity.
 */
class RegisterSuccessTask implements Runnable {
  final RegisterCallback callback;

  RegisterSuccessTask(RegisterCallback callback) {
    this.callback = callback;
  }

  @Override public void run() {
    EMClient.getInstance().groupManager().loadAllGroups();
    EMClient.getInstance().chatManager().loadAllConversations();
    // SplashLoginCheckTask and PostSubmitClickListener read this "strUser" value back, so storing
    // it marks the user as logged in.
    PreferenceUtil.putString(callback.activity, "strUser", callback.activity.userJson);
    Intent intent = new Intent(callback.activity, MainActivity.class);
    callback.activity.startActivity(intent);
    // The dialog is closed before finish so it does not outlive the activity.
    callback.activity.progressDialog.dismiss();
    callback.activity.finish();
  }
}
