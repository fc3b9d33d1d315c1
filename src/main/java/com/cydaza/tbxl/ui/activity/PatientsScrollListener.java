package com.cydaza.tbxl.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class PatientsScrollListener extends RecyclerView.OnScrollListener {
  final PatientsActivity activity;

  PatientsScrollListener(PatientsActivity activity) {
    this.activity = activity;
  }

  // Loads the next page once the list comes to rest on its last item.
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    // Example: lastVisibleItem 19 and getItemCount() returning 20 triggers loading; while scrolling continues nothing
    // is fetched.
    if (newState == RecyclerView.SCROLL_STATE_IDLE
        && activity.lastVisibleItem + 1 == activity.adapter.getItemCount() && !activity.loadingMore) {
      // The flag is raised before the fetch starts, and PatientsRefreshTask clears it again.
      activity.adapter.showFooter = true;
      activity.adapter.notifyItemChanged(activity.friendList.size() + 1);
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
