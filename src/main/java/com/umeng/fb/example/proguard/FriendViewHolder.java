/*
 * Looks up the avatar, name, location and signature views of an item_his_friend row once, so
 * FriendAdapter.bindHolder can fill them directly.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class FriendViewHolder extends RecyclerView.ViewHolder {

	final FriendAdapter adapter;

	CircleImageView avatarView;

	TextView nameView, locationView, signatureView;

	public FriendViewHolder(FriendAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		// The avatar id must be a CircleImageView in the layout, or this cast throws.
		avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
		nameView = (TextView) itemView.findViewById(R.id.username);
		locationView = (TextView) itemView.findViewById(R.id.location);
		signatureView = (TextView) itemView.findViewById(R.id.signature);
	}

}
