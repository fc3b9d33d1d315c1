/*
 * Callbacks for feed rows: row taps, extra-text taps and forum-name taps.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface HomePostItemListener {

	void onItemClick(View v, int position);

	void onExtraTextClick(View v, int position);

	void onForumClick(View v, int position);

}
