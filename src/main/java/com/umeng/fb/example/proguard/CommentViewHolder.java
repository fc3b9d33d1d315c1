/*
 * Holds the child views of one item_his_comment row, found once by id in the constructor, so
 * CommentAdapter.bindHolder can fill them without repeated lookups.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class CommentViewHolder extends RecyclerView.ViewHolder {

	final CommentAdapter adapter;

	CircleImageView avatarView;

	ImageView typeIcon;

	TextView usernameView, titleView, timeView, contentView, forumView,
			commentCountView, extraTextView, extraLabelView;

	/**
	 * The adapter reference is stored with the views; any id missing from the layout leaves its
	 * field null.
	 */
	public CommentViewHolder(CommentAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		// The avatar id must be a CircleImageView in the layout, or this cast throws.
		avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
		typeIcon = (ImageView) itemView.findViewById(R.id.iv_post_type);
		usernameView = (TextView) itemView.findViewById(R.id.username);
		titleView = (TextView) itemView.findViewById(R.id.post_title);
		timeView = (TextView) itemView.findViewById(R.id.updated_at);
		contentView = (TextView) itemView.findViewById(R.id.content);
		forumView = (TextView) itemView.findViewById(R.id.forum_name);
		commentCountView = (TextView) itemView.findViewById(R.id.post_count);
		extraTextView = (TextView) itemView.findViewById(R.id.right_username);
		extraLabelView = (TextView) itemView.findViewById(R.id.type_thread);
	}

}
