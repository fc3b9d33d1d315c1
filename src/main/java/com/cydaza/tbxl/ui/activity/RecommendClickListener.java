/*
 * Opens PostDetailActivity for one recommended thread on the forum screen, passing the id from
 * forum.recommend as "thread_id".
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

class RecommendClickListener implements View.OnClickListener {
  final SufferersCircleActivity activity;
  final int position;

  /**
   * position is fixed at construction and indexes forum.recommend, so each recommended row needs
   * its own listener.
   */
  RecommendClickListener(SufferersCircleActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, PostDetailActivity.class);
    intent.putExtra("thread_id", activity.forum.recommend.get(position).id);
    activity.startActivity(intent);
  }
}
