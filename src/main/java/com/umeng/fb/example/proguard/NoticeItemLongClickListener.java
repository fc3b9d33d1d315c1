/*
 * Forwards a long press on a notice row to the adapter's long-click listener and returns true,
 * marking the press as handled so no ordinary click follows.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class NoticeItemLongClickListener implements View.OnLongClickListener {

    final NoticeAdapter adapter;
    final int position;

    NoticeItemLongClickListener(NoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.noticeLongClickListener.onNoticeLongClick(v, position);
        return true;
    }

}
