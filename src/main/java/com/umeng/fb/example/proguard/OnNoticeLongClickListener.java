/*
 * Callback for a long-pressed notice row, given its list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnNoticeLongClickListener {
    void onNoticeLongClick(View view, int position);
}
