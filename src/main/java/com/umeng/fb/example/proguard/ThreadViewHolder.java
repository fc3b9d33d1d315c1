/*
 * Looks up the child views of one item_his_thread row once at construction, so
 * ThreadAdapter.bindHolder can set avatar, icon, texts and click listeners without repeated
 * lookups.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class ThreadViewHolder extends RecyclerView.ViewHolder {

	final ThreadAdapter adapter;

	CircleImageView avatarView;

	ImageView typeIcon;

	TextView nameView, titleView, timeView, contentView, forumView,
			postCountView, extraTextView, extraLabelView;

	public ThreadViewHolder(ThreadAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		// The avatar must be a CircleImageView in the layout or this cast throws; any id missing
		// from the layout leaves its field null.
		avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
		typeIcon = (ImageView) itemView.findViewById(R.id.iv_post_type);
		nameView = (TextView) itemView.findViewById(R.id.username);
		titleView = (TextView) itemView.findViewById(R.id.post_title);
		timeView = (TextView) itemView.findViewById(R.id.updated_at);
		contentView = (TextView) itemView.findViewById(R.id.content);
		forumView = (TextView) itemView.findViewById(R.id.forum_name);
		postCountView = (TextView) itemView.findViewById(R.id.post_count);
		extraTextView = (TextView) itemView.findViewById(R.id.right_username);
		extraLabelView = (TextView) itemView.findViewById(R.id.type_thread);
	}

}
