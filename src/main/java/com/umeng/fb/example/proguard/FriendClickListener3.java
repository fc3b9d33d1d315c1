/*
 * Forwards a tap on a friend row to the adapter's friend listener with the bind-time position,
 * which equals the list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class FriendClickListener3 implements View.OnClickListener {

    final FriendAdapter2 adapter;
    final int position;

    FriendClickListener3(FriendAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.friendClickListener.onFriendClick(v, position);
    }

}
