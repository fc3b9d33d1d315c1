/*
 * Callback for a tapped notice row, given its list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnNoticeClickListener {
    void onNoticeClick(View view, int position);
}
