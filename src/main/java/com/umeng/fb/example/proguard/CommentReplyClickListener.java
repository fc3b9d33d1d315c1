/*
 * Remembers the bound position of a reply row and forwards a tap with it; the listener field is
 * read when tapped, so one set after binding still works.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

/**
 * Passes a reply row click to the adapter's ItemClickListener, if one is set.
 */
class CommentReplyClickListener implements View.OnClickListener {

    final CommentReplyAdapter adapter;
    final int position;

    CommentReplyClickListener(CommentReplyAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }

}
