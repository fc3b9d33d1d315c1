/*
 * Callback for taps on a sample row, given its position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface SampleItemListener {

	void onItemClick(View v, int position);

}
