/*
 * Click handler for a thread row's forum name, forwarding the tap and the bind-time position to
 * onForumClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class ThreadForumClickListener implements android.view.View.OnClickListener {

	final ThreadAdapter adapter;
	final int position;

	ThreadForumClickListener(ThreadAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onForumClick(view, position);
	}

}
