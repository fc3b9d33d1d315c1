package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class HisThreadsRefreshListener implements XRecyclerView.LoadingListener{

	final HisThreadsActivity activity;
	
	HisThreadsRefreshListener(HisThreadsActivity activity) {
		this.activity = activity;
	}
	// pull to refresh: reload the first page
	@Override
	public void onRefresh() {
		activity.emptyLayout.setVisibility(View.GONE);
		activity.loadThreads(1);
		
	}

	// load the next page, or stop loading when there is none left
	@Override
	public void onLoadMore() {
		// Without a loaded threadBean nothing is requested. Example: page 3 of 4 loads page 4; page
		// 4 of 4 loads nothing.
		if (activity.threadBean != null && activity.threadBean._meta.currentPage < activity.threadBean._meta.pageCount) {
			activity.loadThreads(activity.threadBean._meta.currentPage + 1);
			activity.loading = true;
		} else {
			activity.recyclerView.loadMoreComplete();
		}
	}

}
