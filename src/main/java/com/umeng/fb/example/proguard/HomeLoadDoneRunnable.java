/*
 * Posted by HomeFragment.loadMore with a two-second delay when no pages remain. It hides the
 * footer and redraws the list.
 */
package com.umeng.fb.example.proguard;

class HomeLoadDoneRunnable implements Runnable {

    final HomeFragment fragment;

    HomeLoadDoneRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.adapter.showFooter = false;
        fragment.adapter.notifyDataSetChanged();
    }
}
