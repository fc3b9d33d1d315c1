package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class MyFriendsRefreshListener implements XRecyclerView.LoadingListener
{

    final MyFriendsActivity activity;

    MyFriendsRefreshListener(MyFriendsActivity activity)
    {
        this.activity = activity;
    }

    // pull to refresh: reload the first page
    @Override
    public void onRefresh()
    {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.requestFriends(1);
    }

    // load the next page, or stop loading when there is none left
    @Override
    public void onLoadMore()
    {
        // Without a loaded friendsBean nothing is requested. Example: page 2 of 4 requests page 3,
        // and loadingMore is set after the request.
        if (activity.friendsBean != null && activity.friendsBean._meta.currentPage < activity.friendsBean._meta.pageCount)
        {
            activity.requestFriends(activity.friendsBean._meta.currentPage + 1);
            activity.loadingMore = true;
        } else
        {
            activity.friendList.loadMoreComplete();
        }
    }

}
