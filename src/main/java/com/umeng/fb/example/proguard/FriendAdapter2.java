/*
 * Shows friends in a RecyclerView with an optional trailing footer row, turned on through the
 * public showFooter flag. getItemViewType marks the slot after the last friend as type 0 while the
 * footer is shown, and every other slot as type 1. createFriendViewHolder builds the holder for
 * that type, and bindFriendViewHolder fills friend rows straight from friends at position. A
 * friend row shows the avatar, gender icon, name, last-online text, signature and up to three
 * forum labels, and gets a FriendClickListener once a listener is set.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Friends;

import java.util.List;

public class FriendAdapter2 extends RecyclerView.Adapter {

    private Context context;
    public List<Friends.Friend> friends;
    public boolean showFooter = false;

    private View footerView;

    public FriendAdapter2(Context context, List<Friends.Friend> friends) {
        this.context = context;
        this.friends = friends;

        // Inflated once without a parent; the first footer holder takes it, and later footer
        // holders inflate their own copy.
        footerView = View.inflate(context, R.layout.auth_header, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows; otherwise there is one row per friend plus one when showFooter
        // is on, so 8 friends with the footer gives 9.
        int itemCount = 0;
        if (friends != null) {
            itemCount = friends.size();
            if (showFooter) {
                itemCount += 1;
            }
        }
        return itemCount;
    }

    public FriendViewHolder3 createFriendViewHolder(ViewGroup parent, int viewType) {
        FriendViewHolder3 holder;
        // A friend row is inflated before the type is checked; footer holders do not take it.
        View view = LayoutInflater.from(context).inflate(R.layout.friend_item, parent, false);
        if (viewType == 0) {
            // A second footer holder, while the first still holds footerView, gets its own copy.
            holder = new FriendViewHolder3(this, footerView.getParent() == null ? footerView
                    : LayoutInflater.from(context).inflate(R.layout.auth_header, parent, false));
        } else {
            holder = new FriendViewHolder3(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFriendViewHolder((FriendViewHolder3) holder, position);
    }

    OnFriendClickListener friendClickListener;
    public void setOnFriendClickListener(OnFriendClickListener listener) {
        this.friendClickListener = listener;
    }

    public void bindFriendViewHolder(FriendViewHolder3 holder, int position) {
        // The footer row has no friend to show.
        if (getItemViewType(position) == 0) {
            return;
        }
        Glide.with(context)
                .load(friends.get(position).avatar)
                .dontAnimate()
                .placeholder(R.drawable.hsp_default_avatar)
                .into(holder.avatarView);
        // Gender "2" picks female and "1" picks male. Any other value shows no icon.
        if (friends.get(position).gender.equals("2")){
            holder.genderView.setImageResource(R.drawable.female);
        }else if (friends.get(position).gender.equals("1")){
            holder.genderView.setImageResource(R.drawable.male);
        }else{
            holder.genderView.setImageDrawable(null);
        }
        holder.nameView.setText(friends.get(position).username);
        holder.onlineView.setText(friends.get(position).recently_online);
        // An empty signature shows a fixed placeholder text instead.
        if(friends.get(position).signature.isEmpty()){
            holder.signatureView.setText("这个人很懒,没有留下签名");
        }else{
            holder.signatureView.setText(friends.get(position).signature);
        }

        // Clearing first stops a recycled row from keeping labels added for an earlier friend.
        holder.labelContainer.removeAllViews();
        // At most three labels are shown: five labels give 3, two give 2.
        int labelCount = friends.get(position).forum_label.size() > 3 ? 3 : friends.get(position).forum_label.size();
        for (int i = 0; i < labelCount; i++) {
            View view = View.inflate(context, R.layout.people_label_item, null);
            TextView labelView = (TextView) view.findViewById(R.id.label_text);
            labelView.setText(friends.get(position).forum_label.get(i).forum_name);

            holder.labelContainer.addView(view);
        }

        // Every friend row gets a click listener carrying its bind-time position, once one is set.
        if (friendClickListener != null) {
            holder.itemView.setOnClickListener(new FriendClickListener3(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the slot just past the last friend: with 8 friends, position 8.
        if (position == friends.size() && showFooter) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFriendViewHolder(parent, viewType);
    }

}
