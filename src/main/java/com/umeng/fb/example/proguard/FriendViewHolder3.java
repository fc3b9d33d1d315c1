/*
 * Holds the views of one friend row, found by id once when the holder is made. A footer holder
 * wraps a view from another layout, so fields whose ids that layout lacks are null. The adapter
 * returns before touching them for that row.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.ui.widget.WrapViewGroup;

class FriendViewHolder3 extends RecyclerView.ViewHolder {
    CircleImageView avatarView;
    ImageView genderView;
    TextView nameView;
    TextView onlineView;
    TextView signatureView;
    /**
     * Emptied and refilled with label views on each bind.
     */
    WrapViewGroup labelContainer;

    final FriendAdapter2 adapter;

    public FriendViewHolder3(FriendAdapter2 adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        avatarView = (CircleImageView) itemView.findViewById(R.id.friend_avatar);
        genderView = (ImageView) itemView.findViewById(R.id.friend_gender);
        nameView = (TextView) itemView.findViewById(R.id.tv_username);
        onlineView = (TextView) itemView.findViewById(R.id.friend_recent_online);
        signatureView = (TextView) itemView.findViewById(R.id.friend_signature);
        labelContainer = (WrapViewGroup) itemView.findViewById(R.id.people_labels);
    }
}
