/*
 * Holds the views of one post row, found once by id when the holder is made. The same class wraps
 * the header and footer views, where fields whose ids are missing come back null. Binding returns
 * before using them on those rows.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

class PostViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatarView;
    TextView nameView;
    TextView timeView;
    TextView contentView;
    TextView likeCount;
    TextView commentCount;
    ImageView likeIcon;
    ImageView commentIcon;
    /**
     * The two containers receive the like and comment click listeners set at bind time.
     */
    LinearLayout likeContainer;
    LinearLayout commentContainer;
    final PostAdapter owner;

    public PostViewHolder(PostAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;

        likeContainer = (LinearLayout) itemView.findViewById(R.id.like_container);
        likeIcon = (ImageView) itemView.findViewById(R.id.like_icon);
        likeCount = (TextView) itemView.findViewById(R.id.like_count);
        commentIcon = (ImageView)itemView.findViewById(R.id.comment_icon);
        commentContainer = (LinearLayout) itemView.findViewById(R.id.comment_container);
        commentCount = (TextView) itemView.findViewById(R.id.comment_count);
        avatarView  = (CircleImageView) itemView.findViewById(R.id.reply_avatar);
        nameView = (TextView) itemView.findViewById(R.id.tv_username);
        timeView = (TextView) itemView.findViewById(R.id.notice_time);
        contentView = (TextView) itemView.findViewById(R.id.notice_content);
    }

}
