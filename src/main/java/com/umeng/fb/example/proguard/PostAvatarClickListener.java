/*
 * Sends a tap on a post's author name to onClickPersonPage, subtracting 1 to skip the leading row.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class PostAvatarClickListener implements View.OnClickListener {

    final PostAdapter adapter;
    final int position;

    PostAvatarClickListener(PostAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.postActionListener.onClickPersonPage(v, position - 1);
    }

}
