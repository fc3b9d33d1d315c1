package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;

/**
 * Child views of a dynamics row. For the footer it wraps the shared footer view, and bindHolder
 * never touches its fields.
 */
public class DynamicsViewHolder extends RecyclerView.ViewHolder {

	final DynamicsAdapter adapter;

	CircleImageView avatarView;

	TextView nameView, titleView, timeView, browseCountView, contentView, forumView;

	ImageView typeIcon;

	public DynamicsViewHolder(DynamicsAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;

		avatarView = (CircleImageView) itemView.findViewById(2131558832);
		nameView = (TextView) itemView.findViewById(2131558834);
		typeIcon = (ImageView) itemView.findViewById(2131558897);
		titleView = (TextView) itemView.findViewById(2131558900);
		timeView = (TextView) itemView.findViewById(2131558876);
		forumView = (TextView) itemView.findViewById(2131558854);
		browseCountView = (TextView) itemView.findViewById(2131558901);
		contentView = (TextView) itemView.findViewById(2131558877);
	}

}
