/*
 * Shows a list of Friend entries as item_his_friend rows and reports row taps to a
 * FriendItemListener. onCreateViewHolder and onBindViewHolder pass to createHolder and bindHolder.
 * bindHolder loads the avatar through Glide with a default head placeholder, then sets name,
 * location and signature. The click listener is attached only when itemListener is set at bind
 * time, and it reads the listener from this adapter when tapped.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyFriendsBean.Friend;

import java.util.List;

public class FriendAdapter extends RecyclerView.Adapter {

	FriendItemListener itemListener;

	public List<Friend> friends;

	private Context context;

	public FriendAdapter(Context context, List<Friend> friends) {
		this.context = context;
		this.friends = friends;
	}

	@Override
	public int getItemCount() {
		return friends != null ? friends.size() : 0;
	}

	public FriendViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_his_friend, parent, false);
        return new FriendViewHolder(this, v);
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((FriendViewHolder) holder, position);
	}

	public void setItemListener(FriendItemListener listener) {
		this.itemListener = listener;
	}

	public void bindHolder(FriendViewHolder holder, final int position) {
		// Both a null and an empty list skip data binding; getItemCount already returns 0 for
		// null.
		if (friends != null && friends.size() > 0) {
			Glide.with(context)
					.load(friends.get(position).userInfo.avatar)
					.placeholder(R.mipmap.default_head)
					.dontAnimate()
					.into(holder.avatarView);
			holder.nameView.setText(friends.get(position).userInfo.username);
			holder.locationView.setText(friends.get(position).location);
			// isEmpty tests for length 0, so a signature of only spaces is shown as is rather than
			// replaced by the fixed text.
			if (friends.get(position).signature.isEmpty()) {
				holder.signatureView.setText("这个很懒没有留下签名");
			} else {
				holder.signatureView.setText(friends.get(position).signature);
			}
		}

		if (null != itemListener) {
			holder.itemView.setOnClickListener(new FriendClickListener(this, position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

}
