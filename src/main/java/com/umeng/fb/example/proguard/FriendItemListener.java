/*
 * Callback for taps on a friend row, given its position in the list.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface FriendItemListener {

	void onItemClick(View v, int position);

}
