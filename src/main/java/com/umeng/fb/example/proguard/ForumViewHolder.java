/*
 * Holds the views of one forum row, looked up once by id when the holder is made so that binding
 * can reach them directly. The same class also wraps the header and footer views. In those, any id
 * missing from the layout leaves its field null, and binding returns before touching those rows.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

class ForumViewHolder extends RecyclerView.ViewHolder {
    CircleImageView avatarView;
    TextView titleView;
    TextView authorNameView;
    TextView lastReplyView;
    TextView postCountView;
    TextView badgeView;
    TextView timeView;
    TextView subtitleView;
    TextView statusView;
    ImageView labelIcon;
    LinearLayout footerContainer;
    /**
     * Set once from the constructor argument, so the holder keeps a link to the adapter that
     * created it.
     */
    final ForumAdapter adapter;

    public ForumViewHolder(ForumAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        avatarView = (CircleImageView) itemView.findViewById(R.id.user_avatar);
        labelIcon = (ImageView) itemView.findViewById(R.id.item_label_icon);
        authorNameView = (TextView) itemView.findViewById(R.id.topic_author_name);
        titleView = (TextView) itemView.findViewById(R.id.list_title_view);
        timeView = (TextView) itemView.findViewById(R.id.updated_at);
        lastReplyView = (TextView) itemView.findViewById(R.id.notice_content);
        subtitleView = (TextView) itemView.findViewById(R.id.thread_subtitle);
        postCountView = (TextView) itemView.findViewById(R.id.post_count); // 回帖数量
        badgeView = (TextView) itemView.findViewById(R.id.badge);
        statusView = (TextView) itemView.findViewById(R.id.item_status_view);
        footerContainer = (LinearLayout) itemView.findViewById(R.id.item_footer_container);
    }

}
