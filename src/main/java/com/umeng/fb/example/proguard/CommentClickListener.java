/*
 * Click handler for one comment row: it keeps the position from bind time and forwards the tap and
 * that position to the adapter's itemListener.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class CommentClickListener implements View.OnClickListener {

	final CommentAdapter adapter;
	final int position;

	CommentClickListener(CommentAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, position);
	}

}
