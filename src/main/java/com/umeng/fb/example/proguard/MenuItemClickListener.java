package com.umeng.fb.example.proguard;

import android.view.View;

/**
 * Handles a tap on the last entry of a menu row; a tap in row 2 reports entry 14.
 */
class MenuItemClickListener implements
		android.view.View.OnClickListener {

	final DiscoverAdapter adapter;
	final int position;

	MenuItemClickListener(DiscoverAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
		// each menu row holds five entries; this one is the last of its row
		adapter.menuListener.onFifthEntryClick(view, position*5+4);
	}

}
