/*
 * Runnable that ends the reply list's loading state: it clears the adapter's isLoading flag first,
 * so the redraw requested next already sees it off.
 */
package com.cydaza.tbxl.ui.activity;

class CommentReplyLoadFinishTask implements Runnable {
    final CommentReplyActivity activity;
    
    CommentReplyLoadFinishTask(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.adapter.isLoading = false;
        activity.adapter.notifyDataSetChanged();
    }   
}
