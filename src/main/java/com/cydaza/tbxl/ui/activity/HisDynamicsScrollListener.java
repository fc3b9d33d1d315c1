/*
 * Records the last visible row of HisDynamicsActivity's list while it scrolls. When scrolling
 * stops on the final row, it shows the footer and asks the activity to load more.
 */
package com.cydaza.tbxl.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HisDynamicsScrollListener extends RecyclerView.OnScrollListener {
	final HisDynamicsActivity activity;
	
	HisDynamicsScrollListener(HisDynamicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		// The cast requires the list's layout manager to be a LinearLayoutManager.
		activity.lastVisibleItem=((LinearLayoutManager)activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
	}
	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
		super.onScrollStateChanged(recyclerView, newState);
		if (newState==RecyclerView.SCROLL_STATE_IDLE) {
			// Both conditions must hold: the last visible row is the adapter's final row, and at
			// least 10 items are loaded. A list of 9 items never triggers loading.
			if (activity.lastVisibleItem+1==activity.adapter.getItemCount()&&activity.adapter.items.size()>=10) {
				activity.adapter.showFooter=true;
				activity.adapter.notifyItemChanged(activity.dynamics.size()+1);
				activity.loadMore();
			}
		}
	}
}
