/*
 * Finishes SplashActivity on any intent it receives, whatever its action or extras; which
 * broadcasts reach it depends on where it is registered.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SplashFinishReceiver extends BroadcastReceiver {
  final SplashActivity activity;

  public SplashFinishReceiver(SplashActivity activity) {
    this.activity = activity;
  }

  @Override public void onReceive(Context context, Intent intent) {
    activity.finish();
  }

}
