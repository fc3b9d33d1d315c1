/*
 * Handles taps in MyThreadsActivity's threads list. The item opens PostDetailActivity with the
 * thread's id, and the forum label opens SufferersCircleActivity with the thread's forum_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.ThreadClickListener2;

class MyThreadsItemListener implements ThreadClickListener2 {

	final MyThreadsActivity activity;
	Intent intent;
	
	MyThreadsItemListener(MyThreadsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onForumClick(View view, int position) {
		// SufferersCircleActivity builds its requests from this forum_id extra.
		intent = new Intent(activity, SufferersCircleActivity.class);
		intent.putExtra("forum_id", activity.threads.get(position).forum_id);
		activity.startActivity(intent);
	}

	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("thread_id", activity.threads.get(position).id);
		activity.startActivity(intent);
	}

	
}
