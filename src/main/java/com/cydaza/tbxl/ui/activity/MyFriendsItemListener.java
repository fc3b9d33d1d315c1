/*
 * Opens PersonPageActivity for the friend tapped in MyFriendsActivity, passing the user_id from
 * that friend's userInfo; position must be a valid index into friends.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.FriendClickListener2;

class MyFriendsItemListener implements FriendClickListener2 {
	final MyFriendsActivity activity;
	
	MyFriendsItemListener(MyFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		Intent intent = new Intent(activity, PersonPageActivity.class);
		intent.putExtra("user_id", activity.friends.get(position).userInfo.user_id);
		activity.startActivity(intent);
	}

}
