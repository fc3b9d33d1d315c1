/*
 * Sends a tap on a post's avatar to onClickPersonPage with position - 1, the post's list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class PostPersonPageClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostPersonPageClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.postActionListener.onClickPersonPage(v, position - 1);
    }

}
