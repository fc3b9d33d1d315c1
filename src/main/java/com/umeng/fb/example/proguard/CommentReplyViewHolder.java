/*
 * Looks up a reply row's avatar, name, time and content views once, when the holder is made, so
 * binding only sets data; it also keeps the adapter it belongs to.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.tbxl.R;

/**
 * Caches a reply row's views. The trailing loading row also goes through here, but binding
 * returns before touching these fields for it.
 */
class CommentReplyViewHolder extends RecyclerView.ViewHolder {
    ImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;

    final CommentReplyAdapter adapter;

    public CommentReplyViewHolder(CommentReplyAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // findViewById runs once here; repeating it on every bind would walk the view tree each
        // time.
        avatarView = (ImageView) itemView.findViewById(R.id.comment_reply_avatar);
        nameView = (TextView) itemView.findViewById(R.id.comment_reply_name);
        timeView = (TextView) itemView.findViewById(R.id.comment_reply_time);
        contentView = (TextView) itemView.findViewById(R.id.comment_reply_content);
    }
}
