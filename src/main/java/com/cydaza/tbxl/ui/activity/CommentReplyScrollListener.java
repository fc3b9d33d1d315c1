package com.cydaza.tbxl.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Tracks lastVisibleItem while scrolling and may request more comments once scrolling stops.
 */
class CommentReplyScrollListener extends RecyclerView.OnScrollListener {
    final CommentReplyActivity activity;
    
    CommentReplyScrollListener(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                // Only when scrolling settles with lastVisibleItem one short of adapter.getItemCount() does the
                // adapter enter its loading state.
                if (activity.lastVisibleItem + 1 == activity.adapter.getItemCount()) {
                    activity.adapter.isLoading = true;
                    activity.adapter.notifyItemChanged(activity.comments.size()+1);
                    // More comments are fetched only when at least 10 are already held.
                    if (activity.comments.size()>=10){
                        activity.loadComments();
                    }
                }
                break;
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Updated on every scroll so the idle check compares against the latest value.
        activity.lastVisibleItem = ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }   
}
