/*
 * Triggers paging. onScrolled records the last visible position into the fragment. When scrolling
 * stops with that position at the adapter's last item, the footer is shown and loadMore is called.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {

    final HomeFragment fragment;

    HomeScrollListener(HomeFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.lastVisiblePosition + 1 == fragment.adapter.getItemCount()) {
            // Feeds holding fewer than 10 posts never show the footer or request more.
            if (fragment.adapter.posts.size() >= 10) {
                fragment.adapter.showFooter = true;
                // 更新刚才出现的更多区域
                fragment.adapter.notifyItemChanged(fragment.posts.size() + 1);
                fragment.loadMore();
            }
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast relies on the LinearLayoutManager that HomeFragment.setupContent installs.
        fragment.lastVisiblePosition = ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }
}
