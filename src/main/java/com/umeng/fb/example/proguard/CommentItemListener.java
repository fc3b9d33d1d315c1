/*
 * Callback that CommentAdapter rows call when tapped, with the row position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface CommentItemListener {

	void onItemClick(View v, int position);

}
