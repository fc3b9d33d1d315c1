/*
 * Sends a long press on a post row to the long-click callback with position - 1, and returns true
 * so the press counts as handled.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class PostLongClickListener implements View.OnLongClickListener {

    final PostAdapter adapter;
    final int position;

    PostLongClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.postLongClickListener.onLongClick(v, position - 1);
        return true;
    }
}
