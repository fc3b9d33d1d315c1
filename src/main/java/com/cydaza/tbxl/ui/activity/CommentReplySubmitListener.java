/*
 * Submit handler for the reply screen that builds a CommentPostRequest from the input text and
 * posts it on the shared EventBus rather than sending it itself. The request carries the stored
 * user's token and the activity's thread and post ids; when replying to one comment it also
 * carries that comment's id and user_id. The input is cleared after every post.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.CommentPostRequest;
import com.umeng.fb.example.proguard.EventBus;
import com.umeng.fb.example.proguard.PreferenceUtil;
import com.umeng.fb.example.proguard.ToastUtil;
import com.cydaza.tbxl.model.User;

class CommentReplySubmitListener implements View.OnClickListener {
    final CommentReplyActivity activity;
    
    CommentReplySubmitListener(CommentReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CommentPostRequest commentPostRequest;

        // Empty or blank input is rejected with a toast and nothing is posted.
        if(activity.commentInput.getText().toString().trim().isEmpty()){
            ToastUtil.show(activity,"请写点内容");
            return;
        }

        // With no saved user the token stays an empty string and the request is still posted.
        String strUser = PreferenceUtil.getString(activity, "strUser", "");
        String token = "";
        if(!strUser.isEmpty()){
            token = User.parse(strUser).getToken();
        }

        // isCommenting chooses a plain comment on the post; otherwise the reply targets
        // comments[pendingIndex], so pendingIndex must be a valid index into comments.
        if (activity.isCommenting) {
            commentPostRequest = new CommentPostRequest(token,
                    activity.threadId,activity.postId,
                    activity.commentInput.getText().toString().trim());
            EventBus.getInstance().post(commentPostRequest);
            activity.commentInput.setText("");
        } else {
            commentPostRequest = new CommentPostRequest(token,
                    activity.threadId,activity.postId,
                    activity.comments.get(activity.pendingIndex).id,
                    activity.comments.get(activity.pendingIndex).user_id,
                    activity.commentInput.getText().toString());
            EventBus.getInstance().post(commentPostRequest);
            activity.commentInput.setText("");
            // After a reply the hint goes back to the plain comment prompt.
            activity.commentInput.setHint("写评论");
        }
    }   
}
