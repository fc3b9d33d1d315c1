package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class HisCommentsRefreshListener implements XRecyclerView.LoadingListener{

	final HisCommentsActivity activity;
	
	HisCommentsRefreshListener(HisCommentsActivity activity) {
		this.activity = activity;
	}
	// pull to refresh: reload the first page
	@Override
	public void onRefresh() {
		activity.emptyLayout.setVisibility(View.GONE);
		activity.loadPage(1);
	}

	// load the next page, or stop loading when there is none left
	@Override
	public void onLoadMore() {
		// Without a loaded commentBean nothing is requested. Example: currentPage 2 of pageCount 5
		// requests page 3; page 5 of 5 requests nothing.
		if (activity.commentBean != null && activity.commentBean._meta.currentPage < activity.commentBean._meta.pageCount) {
			activity.loadPage(activity.commentBean._meta.currentPage + 1);
			activity.loading = true;
		} else {
			activity.recyclerView.loadMoreComplete();
		}
	}

}
