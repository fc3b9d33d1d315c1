/*
 * Click handler for a sample row, forwarding the tap and the position captured at bind time to
 * onItemClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class SampleClickListener implements android.view.View.OnClickListener {

	final SampleAdapter adapter;
	final int position;

	SampleClickListener(SampleAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, position);
	}

}
