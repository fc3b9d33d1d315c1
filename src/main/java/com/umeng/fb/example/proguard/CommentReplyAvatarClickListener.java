/*
 * Remembers the row position at bind time and forwards avatar taps with it; the adapter's listener
 * is read at click time, so one set later still receives them.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

/**
 * Passes a reply avatar tap to the adapter's ItemSelectListener, if one is set.
 */
class CommentReplyAvatarClickListener implements View.OnClickListener {

    final CommentReplyAdapter adapter;
    final int position;

    CommentReplyAvatarClickListener(CommentReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemSelectListener != null) {
            adapter.itemSelectListener.onItemClick(v, position);
        }
    }

}
