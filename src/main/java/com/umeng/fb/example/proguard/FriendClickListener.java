/*
 * Click handler for one friend row, forwarding the tap and its bind-time position to the adapter's
 * onItemClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class FriendClickListener implements View.OnClickListener {

	final FriendAdapter adapter;
	final int position;

	FriendClickListener(FriendAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, position);
	}

}
