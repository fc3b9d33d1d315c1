package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class MyCommentsRefreshListener implements XRecyclerView.LoadingListener
{

    final MyCommentsActivity activity;

    MyCommentsRefreshListener(MyCommentsActivity activity)
    {
        this.activity = activity;
    }

    // pull to refresh: reload the first page
    @Override
    public void onRefresh()
    {
        activity.emptyLayout.setVisibility(View.GONE);
        activity.requestComments(1);
    }

    // load the next page, or stop loading when there is none left
    @Override
    public void onLoadMore()
    {
        // Without a loaded commentBean nothing is requested. Example: page 1 of 2 requests page 2,
        // then sets loadingMore.
        if (activity.commentBean != null && activity.commentBean._meta.currentPage < activity.commentBean._meta.pageCount)
        {
            activity.requestComments(activity.commentBean._meta.currentPage + 1);
            activity.loadingMore = true;
        } else
        {
            activity.commentList.loadMoreComplete();
        }
    }

}
