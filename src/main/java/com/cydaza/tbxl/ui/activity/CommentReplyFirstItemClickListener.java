/*
 * Item click listener bound to the comment reply screen; its onItemClick ignores both the view and
 * the position, so a click changes nothing.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.ItemClickListener;

class CommentReplyFirstItemClickListener implements ItemClickListener {
    final CommentReplyActivity activity;
    
    CommentReplyFirstItemClickListener(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int pos) {
    }   
}
