/*
 * Opens SufferersCircleActivity for one forum label on a person's page, passing that label's key
 * as the "forum_id" extra.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

class ForumClickListener implements View.OnClickListener {
  final PersonPageActivity activity;
  final int position;

  /**
   * position indexes personPage.forumLabel and is fixed at construction, so each label view needs
   * its own listener.
   */
  ForumClickListener(PersonPageActivity activity, int position) {
    this.activity = activity;
    this.position = position;
  }

  @Override public void onClick(View v) {
    Intent intent = new Intent(activity, SufferersCircleActivity.class);
    intent.putExtra("forum_id", activity.personPage.forumLabel.get(position).key);
    activity.startActivity(intent);
  }
}
