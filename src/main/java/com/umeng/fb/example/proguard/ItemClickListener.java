/*
 * Shares its method signature with ItemSelectListener, but is a separate type for whole-row taps.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

/** A tap on a row of CommentReplyAdapter, with the index of its reply. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}
