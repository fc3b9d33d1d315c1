/*
 * Click handler for a feed row's extra text, forwarding the tap and its bind-time position to
 * onExtraTextClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class HomePostExtraClickListener implements android.view.View.OnClickListener {

	final HomePostAdapter adapter;
	final int position;

	HomePostExtraClickListener(HomePostAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onExtraTextClick(view, position);
	}

}
