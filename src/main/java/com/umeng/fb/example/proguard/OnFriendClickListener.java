/*
 * Callback for a tapped friend row, given its list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnFriendClickListener {
    void onFriendClick(View view, int position);
}
