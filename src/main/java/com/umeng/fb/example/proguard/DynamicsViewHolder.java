/*
 * Looks up the child views of one item_his_dynamic row once, at construction, so
 * DynamicsAdapter.bindHolder can set text, images and click listeners on them.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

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

		// avatarView must be a CircleImageView in the layout; any other view type makes this cast
		// throw.
		avatarView = (CircleImageView) itemView.findViewById(R.id.civ_icon);
		nameView = (TextView) itemView.findViewById(R.id.tv_username);
		typeIcon = (ImageView) itemView.findViewById(R.id.iv_post_type);
		titleView = (TextView) itemView.findViewById(R.id.tv_post_title);
		// timeView is given the entry's created_at string as stored, with no date formatting in
		// the adapter.
		timeView = (TextView) itemView.findViewById(R.id.created_at);
		forumView = (TextView) itemView.findViewById(R.id.forum_name);
		browseCountView = (TextView) itemView.findViewById(R.id.browse_count);
		contentView = (TextView) itemView.findViewById(R.id.content);
	}

}
