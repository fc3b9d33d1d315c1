package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class HisFriendsRefreshListener implements XRecyclerView.LoadingListener{

	final HisFriendsActivity activity;
	
	HisFriendsRefreshListener(HisFriendsActivity activity) {
		this.activity = activity;
	}
	// pull to refresh: reload the first page
	@Override
	public void onRefresh() {
		activity.emptyLayout.setVisibility(View.GONE);
		activity.loadFriends(1);
	}

	// load the next page, or stop loading when there is none left
	@Override
	public void onLoadMore() {
		// Without a loaded friendsBean nothing is requested. Example: page 1 of 3 loads page 2, and
		// the flag is set after the request is issued.
		if (activity.friendsBean != null && activity.friendsBean._meta.currentPage < activity.friendsBean._meta.pageCount) {
			activity.loadFriends(activity.friendsBean._meta.currentPage + 1);
			activity.loading = true;
		} else {
			activity.recyclerView.loadMoreComplete();
		}
	}

}
