/*
 * Sends a tap on a post's comment area to onClickComment with position - 1, the post's list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class PostCommentClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostCommentClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.postActionListener.onClickComment(v, position - 1);
    }

}
