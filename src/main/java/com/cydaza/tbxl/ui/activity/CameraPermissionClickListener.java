package com.cydaza.tbxl.ui.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

/**
 * Opens the photo picker, asking for camera permission first on builds whose codename is "MNC".
 */
class CameraPermissionClickListener implements View.OnClickListener {
  final RegisterSubmitActivity activity;

  CameraPermissionClickListener(RegisterSubmitActivity activity) {
    this.activity = activity;
  }

  @TargetApi(23) @Override public void onClick(View v) {
    if (Build.VERSION.CODENAME.equals("MNC")) {
      if(activity.checkSelfPermission(Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED) {
        // Request code 1 identifies this request when the permission result comes back.
        activity.requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
      }
    } else {
      // Builds with any other codename open the picker without a runtime permission check.
      activity.openPhotoPicker();
    }
  }
}
