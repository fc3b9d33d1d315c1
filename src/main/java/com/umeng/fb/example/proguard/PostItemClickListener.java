/*
 * Sends a tap on a whole post row to onItemClick with position - 1, the post's list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class PostItemClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostItemClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.postActionListener.onItemClick(v, position - 1);
    }

}
