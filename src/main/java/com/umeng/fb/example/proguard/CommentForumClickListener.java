/*
 * Calls onForumClick on the CommentAdapter2 listener current at tap time, passing the position
 * this handler was created with.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class CommentForumClickListener implements View.OnClickListener {
    final int position;
    final CommentAdapter2 owner;

    CommentForumClickListener(CommentAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onForumClick(view, position);
    }
}
