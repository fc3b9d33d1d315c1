/*
 * Starts the first step of writing a post from the forum screen, with request code 2 so the result
 * comes back to SufferersCircleActivity.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

class NewPostClickListener implements View.OnClickListener {
  final SufferersCircleActivity activity;

  NewPostClickListener(SufferersCircleActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, SendNewPostOneActivity.class);
    // While forum is still null the click does nothing; the id is read from the nested forum.forum
    // object.
    if (activity.forum != null) {
      intent.putExtra("forum_id", activity.forum.forum.forum_id);
      activity.startActivityForResult(intent, 2);
    }
  }
}
