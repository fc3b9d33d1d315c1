/*
 * Drops the photo chosen for a new post by hiding both photo views and resetting imagePath to an
 * empty string.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

class ClearPostSelectionClickListener implements View.OnClickListener {
  final SendNewPostTwoActivity activity;

  ClearPostSelectionClickListener(SendNewPostTwoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    activity.photoView.setVisibility(View.GONE);
    activity.imagePath = "";
    activity.addPhotoView.setVisibility(View.GONE);
  }
}
