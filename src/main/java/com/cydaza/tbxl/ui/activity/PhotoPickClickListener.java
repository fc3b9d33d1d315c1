/*
 * Launches the photo picker for a new post, limited to one photo with camera capture and GIFs
 * offered; request code 1 lets SendNewPostTwoActivity recognise the returned selection.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

import me.iwf.photopicker.utils.PhotoPickerIntent;

class PhotoPickClickListener implements View.OnClickListener {
  final SendNewPostTwoActivity activity;

  PhotoPickClickListener(SendNewPostTwoActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    PhotoPickerIntent intent = new PhotoPickerIntent(activity);
    intent.setPhotoCount(1);
    intent.setShowCamera(true);
    intent.setShowGif(true);
    activity.startActivityForResult(intent, 1);
  }
}
