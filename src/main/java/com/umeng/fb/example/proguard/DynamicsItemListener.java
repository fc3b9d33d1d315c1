/*
 * Callbacks for dynamics rows: one for avatar taps, one for row taps.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface DynamicsItemListener {

	void onAvatarClick(View v, int position);

	void onItemClick(View v, int position);

}
