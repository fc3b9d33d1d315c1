package com.cydaza.tbxl.ui.activity;

/**
 * Ends a load cycle by clearing both loading flags, then calls notifyDataSetChanged() on the adapter.
 */
class SufferersRefreshTask implements Runnable {
  final SufferersCircleActivity activity;

  SufferersRefreshTask(SufferersCircleActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.loading = false;
    activity.adapter.showFooter = false;
    activity.adapter.notifyDataSetChanged();
  }
}
