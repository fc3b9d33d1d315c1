/*
 * Click handler for a dynamics row's avatar; it forwards the tap and the position captured at bind
 * time to onAvatarClick.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class DynamicsAvatarClickListener implements View.OnClickListener {

	final DynamicsAdapter adapter;
	final int position;

	DynamicsAvatarClickListener(DynamicsAdapter adapter, int position) {
	    this.adapter = adapter;
	    this.position = position;
	}

	@Override
	public void onClick(View view) {
		adapter.itemListener.onAvatarClick(view, position);
	}

}
