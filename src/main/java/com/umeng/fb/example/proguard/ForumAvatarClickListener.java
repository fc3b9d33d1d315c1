/*
 * Reports a tap on a thread's avatar to the adapter's forum listener, subtracting 1 to turn the
 * adapter position into a list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class ForumAvatarClickListener implements View.OnClickListener {

    final ForumAdapter adapter;
    final int position;

    ForumAvatarClickListener(ForumAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.forumClickListener.onAvatarClick(v, position - 1);
    }

}
