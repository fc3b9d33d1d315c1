package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;

/**
 * Child views of one thread row, resolved once when the holder is created, so rebinding skips the
 * tree search.
 */
public class ThreadViewHolder extends RecyclerView.ViewHolder {

	final ThreadAdapter adapter;

	CircleImageView avatarView;

	ImageView typeIcon;

	TextView nameView, titleView, timeView, contentView, forumView,
			postCountView, extraTextView, extraLabelView;

	public ThreadViewHolder(ThreadAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		avatarView = (CircleImageView) itemView.findViewById(2131558727);
		typeIcon = (ImageView) itemView.findViewById(2131558897);
		nameView = (TextView) itemView.findViewById(2131558801);
		titleView = (TextView) itemView.findViewById(2131558898);
		timeView = (TextView) itemView.findViewById(2131558853);
		contentView = (TextView) itemView.findViewById(2131558877);
		forumView = (TextView) itemView.findViewById(2131558854);
		postCountView = (TextView) itemView.findViewById(2131558899);
		extraTextView = (TextView) itemView.findViewById(2131558916);
		extraLabelView = (TextView) itemView.findViewById(2131558896);
	}

}
