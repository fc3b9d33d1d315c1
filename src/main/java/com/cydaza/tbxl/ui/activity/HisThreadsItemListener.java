/*
 * Handles taps in HisThreadsActivity's threads list. Tapping the item opens PostDetailActivity
 * with the thread's id, and tapping the forum label opens SufferersCircleActivity with the
 * thread's forum_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.ThreadItemListener;

class HisThreadsItemListener implements ThreadItemListener {

	final HisThreadsActivity activity;
	Intent intent;
	
	HisThreadsItemListener(HisThreadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("thread_id", activity.threads.get(position).id);
		activity.startActivity(intent);
	}

	@Override
	public void onForumClick(View view, int position) {
		intent = new Intent(activity, SufferersCircleActivity.class);
		// SufferersCircleActivity reads this forum_id extra for every forum and follow request it
		// sends.
		intent.putExtra("forum_id", activity.threads.get(position).forum_id);
		activity.startActivity(intent);
	}

}
