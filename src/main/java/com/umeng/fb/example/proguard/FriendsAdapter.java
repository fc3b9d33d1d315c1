/*
 * Shows MyFriendsBean.Friend entries as item_my_friend rows and reports row taps to a
 * FriendClickListener2. onCreateViewHolder builds a FriendViewHolder2 through createHolder, and
 * onBindViewHolder passes it to bindHolder, which fills it from friends. Unlike the collect and
 * concern adapters, this one accepts a null list and shows no rows for it.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyFriendsBean;

import java.util.List;

public class FriendsAdapter extends RecyclerView.Adapter {
    private Context context;
    public List<MyFriendsBean.Friend> friends;
    FriendClickListener2 listener;

    public FriendsAdapter(Context context, List<MyFriendsBean.Friend> friends) {
        this.context = context;
        this.friends = friends;
    }

    @Override
    public int getItemCount() {
        // A null list counts as 0 rows, so RecyclerView never binds any position for it.
        if (friends != null)
            return friends.size();
        return 0;
    }

    public FriendViewHolder2 createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_friend, parent, false);
        return new FriendViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((FriendViewHolder2) holder, position);
    }

    public void setListener(FriendClickListener2 listener) {
        this.listener = listener;
    }

    public void bindHolder(FriendViewHolder2 holder, int position) {
        if (friends != null && friends.size() > 0) {
            Glide.with(context).load(friends.get(position).userInfo.avatar).placeholder(R.mipmap.default_head).dontAnimate().into(holder.avatar);
            holder.name.setText(friends.get(position).userInfo.username);
            holder.location.setText(friends.get(position).location);
            // signature must be non-null; an empty one shows a fixed placeholder message instead.
            if (friends.get(position).signature.isEmpty())
                holder.signature.setText("这个很懒没有留下签名");
            else
                holder.signature.setText(friends.get(position).signature);
        }

        // Attached outside the data check, with a new handler per bind carrying the current
        // position.
        if (listener != null) {
            holder.itemView.setOnClickListener(new FriendItemClickListener(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
