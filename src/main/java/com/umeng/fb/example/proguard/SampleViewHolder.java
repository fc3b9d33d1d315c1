/*
 * Wraps one item_sample row and its adapter; it looks up no child views.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class SampleViewHolder extends RecyclerView.ViewHolder {

	final SampleAdapter adapter;

	public SampleViewHolder(SampleAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
