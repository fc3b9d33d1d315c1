/*
 * Reports a tap on a thread row to the adapter's forum listener, with position - 1 so the leading
 * row is not counted.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class ForumClickListener implements View.OnClickListener {

    final ForumAdapter adapter;
    final int position;

    ForumClickListener(ForumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.forumClickListener.onForumClick(v, position - 1);
    }

}
