/*
 * Opens a patient's PersonPageActivity when an entry in the friend list is clicked, passing that
 * entry's user_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.OnFriendClickListener;

class PatientClickListener implements OnFriendClickListener {
  Intent intent;

  final PatientsActivity activity;

  PatientClickListener(PatientsActivity activity) {
    this.activity = activity;
  }

  @Override public void onFriendClick(View view, int position) {
    // A new Intent is built on every click and kept in the intent field; position indexes
    // activity.friendList.
    intent = new Intent(activity, PersonPageActivity.class);
    intent.putExtra("user_id", activity.friendList.get(position).user_id);
    activity.startActivity(intent);
  }
}
