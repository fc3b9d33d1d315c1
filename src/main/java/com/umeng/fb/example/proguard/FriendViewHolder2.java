/*
 * Caches the avatar, name, location and signature views of one item_my_friend row for
 * FriendsAdapter, found once at creation. bindHolder writes to these package-access fields on
 * every bind instead of looking the views up again.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class FriendViewHolder2 extends RecyclerView.ViewHolder {
    final FriendsAdapter adapter;
    CircleImageView avatar;
    TextView name;
    TextView location;
    TextView signature;

    public FriendViewHolder2(FriendsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        avatar = (CircleImageView) view.findViewById(R.id.feed_item_image);
        name = (TextView) view.findViewById(R.id.feed_item_title);
        location = (TextView) view.findViewById(R.id.feed_item_location);
        signature = (TextView) view.findViewById(R.id.feed_item_signature);
    }
}
