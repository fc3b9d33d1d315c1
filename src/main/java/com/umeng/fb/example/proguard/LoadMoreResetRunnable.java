/*
 * Delayed task posted by NotificationFragment.loadMore when no page is left: it hides the loading
 * footer and refreshes the adapter.
 */
package com.umeng.fb.example.proguard;

class LoadMoreResetRunnable implements Runnable {

    final NotificationFragment fragment;

    LoadMoreResetRunnable(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.showFooter = false;
        fragment.adapter.refresh();
    }
}
