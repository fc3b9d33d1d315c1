/*
 * Handles taps in MyCollectionActivity's collects list. An avatar tap opens PersonPageActivity for
 * the entry's user_id. An item tap opens PostDetailActivity with the entry's id as thread_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.CollectsClickListener;

class MyCollectionItemListener implements CollectsClickListener {
	final MyCollectionActivity activity;
	Intent intent;
	
	MyCollectionItemListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarClick(View view, int position) {
	
		intent =new Intent(activity, PersonPageActivity.class);
		intent.putExtra("user_id", activity.collects.get(position).user_id);
		activity.startActivity(intent);
	}
	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		// A null id is replaced by the fixed string "1003", so the thread_id extra is never null.
		String thread_id=activity.collects.get(position).id==null?"1003":activity.collects.get(position).id;
		intent.putExtra("thread_id", thread_id);
		activity.startActivity(intent);
	}

}
