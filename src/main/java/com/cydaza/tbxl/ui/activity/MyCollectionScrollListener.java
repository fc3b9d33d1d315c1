/*
 * Records the last visible row of MyCollectionActivity's list while it scrolls. When scrolling
 * stops with the final row in view, it shows the adapter footer and calls the activity's noop.
 */
package com.cydaza.tbxl.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MyCollectionScrollListener extends RecyclerView.OnScrollListener {
	
	final MyCollectionActivity activity;
	
	MyCollectionScrollListener(MyCollectionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		activity.lastVisibleItem=((LinearLayoutManager)activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState==RecyclerView.SCROLL_STATE_IDLE) {
			// No size threshold applies here, so a list of any length triggers this once its final
			// row is visible.
			if (activity.lastVisibleItem+1==activity.adapter.getItemCount()) {
				activity.adapter.showFooter=true;
				activity.adapter.notifyItemChanged(activity.collects.size()+1);
				activity.noop();
			}
		}
	}

}
