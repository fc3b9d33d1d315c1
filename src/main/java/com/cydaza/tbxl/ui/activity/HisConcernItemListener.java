/*
 * Opens PostDetailActivity when an entry in HisConcernActivity's concerns list is tapped, passing
 * that entry's id as the thread_id extra.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.ConcernClickListener;

class HisConcernItemListener implements ConcernClickListener {
	final HisConcernActivity activity;
	
	HisConcernItemListener(HisConcernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAvatarClick(View view, int position) {
		
	}
	@Override
	public void onItemClick(View view, int position) {
		Intent intent = new Intent(activity, PostDetailActivity.class);
		// position is used directly as an index into concerns, so it must lie within the list's
		// bounds.
		intent.putExtra("thread_id", activity.concerns.get(position).id);
		activity.startActivity(intent);
	}

}
