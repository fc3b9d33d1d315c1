/*
 * Routes the three tap targets of a comment in MyCommentsActivity. The body opens
 * PostDetailActivity by thread_id, the forum label opens SufferersCircleActivity by forum_id, and
 * the avatar opens PersonPageActivity by the commenter's user_id.
 */
package com.cydaza.tbxl.ui.activity;

import android.content.Intent;
import android.view.View;

import com.umeng.fb.example.proguard.CommentClickListener2;

class MyCommentsItemListener implements CommentClickListener2 {
	final MyCommentsActivity activity;
	/**
	 * Each handler overwrites this field before use, so nothing carries over from one click to the
	 * next.
	 */
	Intent intent;
	
	
	MyCommentsItemListener(MyCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		intent = new Intent(activity, PostDetailActivity.class);
		intent.putExtra("thread_id", activity.comments.get(position).thread_id);
		activity.startActivity(intent);
	}
	@Override
	public void onForumClick(View view, int position) {
		intent = new Intent(activity, SufferersCircleActivity.class);
		intent.putExtra("forum_id", activity.comments.get(position).forum_id);
		activity.startActivity(intent);
	}
	@Override
	public void onAvatarClick(View view, int position) {
		intent = new Intent(activity, PersonPageActivity.class);
		intent.putExtra("user_id", activity.comments.get(position).userInfo.user_id);
		activity.startActivity(intent);
	}

}
