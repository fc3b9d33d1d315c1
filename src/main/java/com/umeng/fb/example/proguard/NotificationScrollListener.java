/*
 * Endless-scroll trigger for NotificationFragment. onScrolled records the last visible row. When
 * scrolling stops and that row is the adapter's last item, the footer is shown and loadMore
 * fetches the next page.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class NotificationScrollListener extends RecyclerView.OnScrollListener {

    final NotificationFragment fragment;

    NotificationScrollListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (newState == RecyclerView.SCROLL_STATE_IDLE) {

            // For example, last visible index 19 with getItemCount 20 triggers loading; any
            // earlier row does not.
            if (fragment.lastVisiblePosition + 1 == fragment.adapter.getItemCount()) {

                fragment.adapter.showFooter = true;
                fragment.adapter.updateFooter(fragment.notices.size() + 1);
                fragment.loadMore();
            }

        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // The cast relies on the LinearLayoutManager that bindViews sets.
        fragment.lastVisiblePosition =
                ((LinearLayoutManager) fragment.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
    }
}
