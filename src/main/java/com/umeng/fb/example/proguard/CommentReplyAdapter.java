/*
 * Shows the replies under one floor with an optional trailing footer row: setting isLoading adds
 * one to the count, and position items.size() is typed 0 so it binds the prepared footer view
 * instead of a reply row. Row and avatar taps go to two separate listeners set through the
 * overloaded setListener.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentReply;

import java.util.List;

/**
 * The replies under one reply floor, plus one trailing loading row while isLoading is set.
 */
public class CommentReplyAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<CommentReply.Comment> items;
    /**
     * Callers flip this and must notify the adapter so the extra row appears or goes.
     */
    public boolean isLoading = false;
    private View footerView;
    ItemClickListener itemClickListener;
    ItemSelectListener itemSelectListener;

    public CommentReplyAdapter(Context context, List<CommentReply.Comment> items) {
        this.context = context;
        this.items = items;
        // Inflated once with no parent, so it gets explicit full-width layout params.
        footerView = View.inflate(context, R.layout.auth_header, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        // Example: 3 replies while loading gives 4 rows, the last one at position 3 being the
        // footer.
        return isLoading ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CommentReplyViewHolder(this, viewType == 0 ? footerView : LayoutInflater.from(context).inflate(R.layout.comment_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The footer has no entry in items, so reading items at this position would be out of
        // range.
        if (getItemViewType(position) == 0) {
            return;
        }
        CommentReplyViewHolder holder = (CommentReplyViewHolder) viewHolder;
        CommentReply.Comment comment = items.get(position);
        Glide.with(context).load(comment.userInfo.getAvatar()).placeholder(R.drawable.hsp_default_avatar)
                .dontAnimate().into(holder.avatarView);
        holder.nameView.setText(comment.userInfo.getUsername());
        holder.timeView.setText(comment.created_at);
        holder.contentView.setText(comment.content);
        // New listeners on each bind, so a recycled holder reports its current position.
        holder.itemView.setOnClickListener(new CommentReplyClickListener(this, position));
        holder.avatarView.setOnClickListener(new CommentReplyAvatarClickListener(this, position));
    }
}
