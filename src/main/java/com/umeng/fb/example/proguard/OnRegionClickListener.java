/*
 * Callback for a tapped region row, given its list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnRegionClickListener {
    void onRegionClick(View view, int position);
}
