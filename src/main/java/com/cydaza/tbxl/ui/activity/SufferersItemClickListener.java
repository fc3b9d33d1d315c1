/*
 * Both handlers read activity.items at the clicked position, so adapter positions must line up
 * with that list.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.OnForumClickListener;

/**
 * One listener for the thread list: onForumClick opens the thread and onAvatarClick opens its
 * author's page.
 */
class SufferersItemClickListener implements OnForumClickListener {
  /**
   * Holds the last Intent built; each click replaces it.
   */
  Intent intent;

  final SufferersCircleActivity activity;

  SufferersItemClickListener(SufferersCircleActivity activity) {
    this.activity = activity;
  }

  @Override public void onForumClick(View view, int position) {
    intent = new Intent(activity, PostDetailActivity.class);
    intent.putExtra("thread_id", activity.items.get(position).id);
    activity.startActivity(intent);
  }

  @Override public void onAvatarClick(View view, int position) {
    intent = new Intent(activity, PersonPageActivity.class);
    // Uses the row author's user_id, while onForumClick passes the thread id.
    intent.putExtra("user_id", activity.items.get(position).user_id);
    activity.startActivity(intent);
  }
}
