/*
 * Callback for a tapped city row, given the row's list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnCityClickListener {
    void onCityClick(View view, int position);
}
