/*
 * First step of writing a post: requires a non-empty title, then forwards forum id, thread type
 * and title to SendNewPostTwoActivity.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.ToastUtil;

class PostTitleNextClickListener implements View.OnClickListener {
  final SendNewPostOneActivity activity;

  PostTitleNextClickListener(SendNewPostOneActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    // The title is not trimmed, so one made only of spaces passes.
    if (activity.contentInput.getText().toString().isEmpty()) {
      ToastUtil.show(activity, "请写个标题");
    } else {
      Intent intent = new Intent(activity, SendNewPostTwoActivity.class);
      intent.putExtra("forum_id", activity.forumId);
      intent.putExtra("thread_type", activity.threadType);
      intent.putExtra("title", activity.contentInput.getText().toString());
      // Request code 3 lets this activity act on the result when step two returns.
      activity.startActivityForResult(intent, 3);
    }
  }
}
