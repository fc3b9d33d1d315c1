/*
 * Forwards a tap on a region row to the adapter's region listener with the bind-time position,
 * equal to the list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class RegionClickListener implements View.OnClickListener {

    final RegionAdapter adapter;
    final int position;

    RegionClickListener(RegionAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.regionClickListener.onRegionClick(v, position);
    }

}
