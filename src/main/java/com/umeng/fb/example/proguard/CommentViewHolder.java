package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;

/**
 * Child views of one comment row, resolved once when the holder is created.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

	final CommentAdapter adapter;

	CircleImageView avatarView;

	ImageView typeIcon;

	TextView usernameView, titleView, timeView, contentView, forumView,
			commentCountView, extraTextView, extraLabelView;

	public CommentViewHolder(CommentAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		// The row layout must hold a CircleImageView under this id, or the cast fails.
		avatarView = (CircleImageView) itemView.findViewById(2131558727);
		typeIcon = (ImageView) itemView.findViewById(2131558897);
		usernameView = (TextView) itemView.findViewById(2131558801);
		titleView = (TextView) itemView.findViewById(2131558898);
		timeView = (TextView) itemView.findViewById(2131558853);
		contentView = (TextView) itemView.findViewById(2131558877);
		forumView = (TextView) itemView.findViewById(2131558854);
		commentCountView = (TextView) itemView.findViewById(2131558899);
		extraTextView = (TextView) itemView.findViewById(2131558916);
		extraLabelView = (TextView) itemView.findViewById(2131558896);
	}

}
