/*
 * Sends a tap on a post's like area to the plain onClick callback with position - 1, the post's
 * list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class PostLikeClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostLikeClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.postActionListener.onClick(v, position - 1);
    }

}
