package com.cydaza.tbxl.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Pages the forum thread list as the user reaches the end.
 */
class SufferersScrollListener extends RecyclerView.OnScrollListener {
  final SufferersCircleActivity activity;

  SufferersScrollListener(SufferersCircleActivity activity) {
    this.activity = activity;
  }

  // Loads the next page when the list rests on its last item and the page was full.
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // A first page under 10 items is taken as complete, so reaching its end never triggers a
    // fetch.
    if (newState == RecyclerView.SCROLL_STATE_IDLE
        && activity.lastVisibleItem + 1 == activity.adapter.getItemCount()
        && activity.adapter.forums.size() >= 10 && !activity.loading) {
      // The flag is raised before the fetch, and SufferersRefreshTask clears it again.
      activity.adapter.showFooter = true;
      activity.adapter.notifyItemChanged(activity.items.size() + 1);
      activity.loadMore();
    }
  }

  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // lastVisibleItem is refreshed on every scroll event, so the idle check reads the latest value.
    activity.lastVisibleItem =
        ((LinearLayoutManager) activity.recyclerView.getLayoutManager()).findLastVisibleItemPosition();
  }
}
