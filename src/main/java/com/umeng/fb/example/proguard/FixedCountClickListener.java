/*
 * Receives a tap on a FixedCountAdapter row with its position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface FixedCountClickListener {
    public void onItemClick(View view, int position);
}
