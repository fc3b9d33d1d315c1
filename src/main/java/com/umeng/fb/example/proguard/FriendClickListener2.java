/*
 * Receives a tap on a FriendsAdapter row with its position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface FriendClickListener2 {
    public void onItemClick(View view, int position);

}
