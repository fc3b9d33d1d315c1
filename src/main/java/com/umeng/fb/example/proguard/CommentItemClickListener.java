/*
 * Calls onItemClick on whatever listener CommentAdapter2 holds when the tap happens, with the
 * position stored at construction.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class CommentItemClickListener implements View.OnClickListener {
    final int position;
    final CommentAdapter2 owner;

    CommentItemClickListener(CommentAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(view, position);
    }
}
