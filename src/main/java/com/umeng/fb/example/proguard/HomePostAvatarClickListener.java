/*
 * Click handler for a feed row's avatar; it reports the tap and the bind-time position through the
 * listener's onItemClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class HomePostAvatarClickListener implements android.view.View.OnClickListener {

	final HomePostAdapter adapter;
	final int position;

	HomePostAvatarClickListener(HomePostAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, position);
	}

}
