/*
 * Click handler for a whole dynamics row; it forwards the tap and the position captured at bind
 * time to onItemClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class DynamicsClickListener implements View.OnClickListener {

	final DynamicsAdapter adapter;
	final int position;

	DynamicsClickListener(DynamicsAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(view, position);
	}

}
