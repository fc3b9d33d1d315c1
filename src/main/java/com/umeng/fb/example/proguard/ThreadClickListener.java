/*
 * Click handler for a whole thread row, forwarding the tap and the bind-time position to the
 * adapter's onItemClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class ThreadClickListener implements android.view.View.OnClickListener {

	final ThreadAdapter adapter;
	final int position;

	ThreadClickListener(ThreadAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, position);
	}

}
