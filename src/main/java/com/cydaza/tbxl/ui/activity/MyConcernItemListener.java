/*
 * Handles taps in MyConcernActivity's concerns list. An item tap opens PostDetailActivity, and an
 * avatar tap opens PersonPageActivity with the entry's user_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.ConcernClickListener;

class MyConcernItemListener implements ConcernClickListener {
	final MyConcernActivity activity;
	Intent intent;
	
	MyConcernItemListener(MyConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		// A null id is replaced with the fixed string "1003" before it is sent as thread_id.
		String thread_id=activity.concerns.get(position).id==null?"1003":activity.concerns.get(position).id;
		intent.putExtra("thread_id", thread_id);
		activity.startActivity(intent);
	}

	@Override
	public void onAvatarClick(View view, int position) {
		intent=new Intent(activity, PersonPageActivity.class);
		intent.putExtra("user_id", activity.concerns.get(position).user_id);
		activity.startActivity(intent);
	}

}
