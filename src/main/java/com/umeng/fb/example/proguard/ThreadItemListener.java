/*
 * Callbacks for thread rows: whole-row taps and forum-name taps.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface ThreadItemListener {

	void onItemClick(View v, int position);

	void onForumClick(View v, int position);

}
