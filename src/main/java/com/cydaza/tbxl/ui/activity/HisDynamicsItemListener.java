/*
 * Routes taps in HisDynamicsActivity's dynamics list. An avatar tap opens PersonPageActivity with
 * the poster's user_id, and an item tap opens PostDetailActivity with the entry's thread_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.DynamicsItemListener;

class HisDynamicsItemListener implements DynamicsItemListener {
	final HisDynamicsActivity activity;
	/**
	 * Both handlers share this field, and each overwrites it before starting its activity.
	 */
	Intent intent;
	
	HisDynamicsItemListener(HisDynamicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarClick(View view, int position) {
		intent = new Intent(activity, PersonPageActivity.class);
		intent.putExtra("user_id", activity.dynamics.get(position).userInfo.getUser_id());
		activity.startActivity(intent);
	}

	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("thread_id", activity.dynamics.get(position).thread_id);
		activity.startActivity(intent);
	}

}
