/*
 * Shows a user's replies in a RecyclerView: each row binds avatar, name, thread title, date,
 * forum, count, text and a type icon, and hands row, avatar and forum taps to
 * CommentClickListener2 through small listener classes that remember the row's position.
 * onCreateViewHolder and onBindViewHolder only forward to createHolder and bindHolder, which can
 * also be called directly.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentBean;

import java.util.List;

/**
 * Binds the user's comments. Call setListener before the rows bind, or they get no click handlers.
 */
public class CommentAdapter2 extends RecyclerView.Adapter {
    private Context context;
    /**
     * Public so callers can replace or extend the rows; RecyclerView only redraws after the
     * adapter is notified.
     */
    public List<CommentBean.Comment> comments;
    /**
     * Package-private so the click listener classes can read it; while null, rows get no handlers.
     */
    CommentClickListener2 listener;

    public CommentAdapter2(Context context, List<CommentBean.Comment> comments) {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        if (comments != null)
            return comments.size();
        return 0;
    }

    public CommentViewHolder2 createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself, while parent still
        // supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_comment, parent, false);
        return new CommentViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CommentViewHolder2) holder, position);
    }

    public void setListener(CommentClickListener2 listener) {
        this.listener = listener;
    }

    /**
     * Text and icon are bound only for a non-empty list, but click handlers are attached either
     * way. userInfo and thread_type must be non-null.
     */
    public void bindHolder(CommentViewHolder2 holder, int position) {
        // Through onBindViewHolder this is only reached with a non-empty list, since getItemCount
        // reports 0 otherwise; the guard matters for direct calls.
        if (comments.size() > 0) {
            // Glide shows default_head until the avatar loads, and dontAnimate skips the fade-in.
            Glide.with(context).load(comments.get(position).userInfo.avatar).placeholder(R.mipmap.default_head).dontAnimate().into(holder.avatar);
            holder.name.setText(comments.get(position).userInfo.username);
            holder.title.setText(comments.get(position).thread_title);
            holder.date.setText(comments.get(position).created_at);
            holder.forumName.setText(comments.get(position).forum_name);
            holder.commentCount.setText(comments.get(position).comment_count);
            holder.content.setText(comments.get(position).content);
            // Same icon rule as the other thread lists. "1" and "2" get their own icons, and
            // anything else gets the third.
            if (comments.get(position).thread_type.equals("1"))
                holder.icon.setImageResource(R.mipmap.ic_thread_type_1);
            else if (comments.get(position).thread_type.equals("2"))
                holder.icon.setImageResource(R.mipmap.ic_thread_type_2);
            else
                holder.icon.setImageResource(R.mipmap.ic_thread_type_3);
        }
        // The row, avatar and forum name each report to their own callback with the bound
        // position.
        if (listener != null) {
            // Listeners are rebuilt on every bind because a recycled holder must report its new
            // position, not the one it had before.
            holder.itemView.setOnClickListener(new CommentItemClickListener(this, position));
            holder.avatar.setOnClickListener(new CommentAvatarClickListener(this, position));
            holder.forumName.setOnClickListener(new CommentForumClickListener(this, position));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
