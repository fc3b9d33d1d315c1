package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class MyThreadsRefreshListener implements XRecyclerView.LoadingListener{

	final MyThreadsActivity activity;
	
	MyThreadsRefreshListener(MyThreadsActivity activity) {
		this.activity = activity;
	}
	
	// pull to refresh: reload the first page
	@Override
	public void onRefresh() {
		activity.emptyView.setVisibility(View.GONE);
		activity.requestThreads(1);
	}

	// load the next page, or stop loading when there is none left
	@Override
	public void onLoadMore() {
		// Without a loaded myThreadBean nothing is requested. Example: page 1 of 1 stops loading
		// instead of requesting page 2.
		if (activity.myThreadBean != null && activity.myThreadBean._meta.currentPage < activity.myThreadBean._meta.pageCount) {
			activity.requestThreads(activity.myThreadBean._meta.currentPage + 1);
			activity.loadingMore = true;
		} else {
			activity.recyclerView.loadMoreComplete();
		}
	}

}
