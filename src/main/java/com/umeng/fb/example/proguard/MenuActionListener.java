/*
 * Callbacks for the five entries of a menu row; each receives the tapped view and a position
 * index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface MenuActionListener {

	void onFirstEntryClick(View v, int position);

	void onSecondEntryClick(View v, int position);

	void onThirdEntryClick(View v, int position);

	void onFourthEntryClick(View v, int position);

	void onFifthEntryClick(View v, int position);

}
