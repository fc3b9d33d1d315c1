/*
 * Forwards an avatar tap to onAvatarClick of the CommentAdapter2 listener read at tap time, with
 * the position captured at bind.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class CommentAvatarClickListener implements View.OnClickListener {
    final int position;
    final CommentAdapter2 owner;

    CommentAvatarClickListener(CommentAdapter2 owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onAvatarClick(view, position);
    }
}
