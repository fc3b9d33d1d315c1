package com.cydaza.tbxl.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

/**
 * Opens the photo picker, asking for camera permission first on Android 6 and later.
 */
class CameraPermissionClickListener implements View.OnClickListener {
  final RegisterSubmitActivity activity;

  CameraPermissionClickListener(RegisterSubmitActivity activity) {
    this.activity = activity;
  }

  @TargetApi(Build.VERSION_CODES.M) @Override public void onClick(View v) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
        && activity.checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
        // Request code 1 identifies this request when the permission result comes back.
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
    } else {
      // Older builds, or the permission already granted, open the picker directly.
      activity.openPhotoPicker();
    }
  }
}
