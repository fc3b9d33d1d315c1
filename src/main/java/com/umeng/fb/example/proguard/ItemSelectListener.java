/*
 * Kept apart from ItemClickListener, whose method has the same signature, for avatar taps.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

/** A tap on the avatar of a row of CommentReplyAdapter, with the index of its reply. */
public interface ItemSelectListener {
    void onItemClick(View view, int position);
}
