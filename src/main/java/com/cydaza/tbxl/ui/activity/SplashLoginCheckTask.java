/*
 * Decides where the splash screen leads: a stored "strUser" value opens MainActivity and closes
 * the splash, otherwise the splash's buttons are animated in.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;

import com.umeng.fb.example.proguard.PreferenceUtil;

class SplashLoginCheckTask implements Runnable {
  final SplashActivity activity;

  SplashLoginCheckTask(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    // Only emptiness is tested; the stored JSON is not parsed here.
    if (!PreferenceUtil.getString(activity, "strUser", "").isEmpty()) {
      Intent intent = new Intent(activity, MainActivity.class);
      activity.startActivity(intent);
      activity.finish();
    } else {
      activity.showButtonsAnimation();
    }
  }
}
