package com.cydaza.tbxl.ui.activity;

/**
 * Ends a load-more cycle by clearing the adapter's showFooter, then calls notifyDataSetChanged() on the adapter.
 */
class PatientsRefreshTask implements Runnable {
  final PatientsActivity activity;

  PatientsRefreshTask(PatientsActivity activity) {
    this.activity = activity;
  }

  @Override public void run() {
    activity.adapter.showFooter = false;
    activity.adapter.notifyDataSetChanged();
  }
}
