/*
 * Opens PersonPageActivity for the friend tapped in HisFriendsActivity, passing the user_id from
 * that friend's userInfo; position must be a valid index into friends.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.FriendItemListener;

class HisFriendsItemListener implements FriendItemListener {
	final HisFriendsActivity activity;
	
	HisFriendsItemListener(HisFriendsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		Intent intent = new Intent(activity, PersonPageActivity.class);
		intent.putExtra("user_id", activity.friends.get(position).userInfo.user_id);
		activity.startActivity(intent);
	}

}
