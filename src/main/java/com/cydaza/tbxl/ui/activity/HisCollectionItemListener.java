/*
 * Opens PostDetailActivity when an entry in HisCollectionActivity's collects list is tapped. The
 * entry's id is passed as the thread_id extra.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.CollectsClickListener;

class HisCollectionItemListener implements CollectsClickListener {
	final HisCollectionActivity activity;
	/**
	 * Kept between clicks, but each onItemClick replaces it with a new Intent before starting the
	 * activity.
	 */
	Intent intent;
	
	HisCollectionItemListener(HisCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarClick(View view, int position) {
	}

	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("thread_id", activity.collects.get(position).id);
		activity.startActivity(intent);
	}

}
