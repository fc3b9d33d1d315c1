/*
 * Click handler for a feed row's forum name, forwarding the tap and its bind-time position to
 * onForumClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class HomePostForumClickListener implements android.view.View.OnClickListener {

	final HomePostAdapter adapter;
	final int position;

	HomePostForumClickListener(HomePostAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onForumClick(view, position);
	}

}
