package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;

/**
 * Looks up the avatar, name, location and signature views once per holder.
 */
public class FriendViewHolder extends RecyclerView.ViewHolder {

	final FriendAdapter adapter;

	CircleImageView avatarView;

	TextView nameView, locationView, signatureView;

	public FriendViewHolder(FriendAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		avatarView = (CircleImageView) itemView.findViewById(2131558727);
		nameView = (TextView) itemView.findViewById(2131558801);
		locationView = (TextView) itemView.findViewById(2131558902);
		signatureView = (TextView) itemView.findViewById(2131558734);
	}

}
