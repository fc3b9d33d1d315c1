/*
 * Callback for a long-pressed post row, given its list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnPostLongClickListener {
    void onLongClick(View view, int position);
}
