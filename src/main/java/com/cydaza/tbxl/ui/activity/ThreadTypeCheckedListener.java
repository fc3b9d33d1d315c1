/*
 * Stores the thread type picked in the new-post radio group as "1", "2" or "3";
 * PostTitleNextClickListener later forwards it as "thread_type".
 */
package com.cydaza.tbxl.ui.activity;

import android.widget.RadioGroup;

import com.cydaza.tbxl.R;

class ThreadTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
  final SendNewPostOneActivity activity;

  ThreadTypeCheckedListener(SendNewPostOneActivity activity) {
    this.activity = activity;
  }

  @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
    // Any other checkedId leaves threadType unchanged.
    switch (checkedId) {
      case R.id.new_post_type_one:
        activity.threadType = "1";
        break;
      case R.id.new_post_type_two:
        activity.threadType = "2";
        break;
      case R.id.new_post_type_three:
        activity.threadType = "3";
        break;
    }
  }
}
