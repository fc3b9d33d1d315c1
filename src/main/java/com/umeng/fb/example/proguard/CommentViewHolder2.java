/*
 * Looks up the views of one row once at creation, so binds for CommentAdapter2 reuse the
 * references; the fields have package access for code in this package. It reads the same ids as
 * ThreadViewHolder2 and FeedViewHolder, yet the three holders map several of those ids to
 * different fields.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class CommentViewHolder2 extends RecyclerView.ViewHolder {
    final CommentAdapter2 adapter;
    CircleImageView avatar;
    ImageView icon;
    TextView name;
    TextView title;
    TextView date;
    TextView content;
    TextView forumName;
    TextView commentCount;
    TextView extraText;
    TextView extraLabel;

    public CommentViewHolder2(CommentAdapter2 adapter, View view) {
        super(view);
        this.adapter = adapter;

        avatar = (CircleImageView) view.findViewById(R.id.feed_item_image);
        icon = (ImageView) view.findViewById(R.id.feed_item_icon);
        // Ids and field names do not line up: name comes from feed_item_title and title from
        // feed_item_subtitle.
        name = (TextView) view.findViewById(R.id.feed_item_title);
        title = (TextView) view.findViewById(R.id.feed_item_subtitle);
        date = (TextView) view.findViewById(R.id.feed_item_time);
        content = (TextView) view.findViewById(R.id.feed_item_source);
        forumName = (TextView) view.findViewById(R.id.feed_item_timesource);
        // commentCount uses feed_item_summary, the view ThreadViewHolder2 uses for postCount.
        commentCount = (TextView) view.findViewById(R.id.feed_item_summary);


        // CommentAdapter2 looks up extraText and extraLabel but never sets them.
        extraText = (TextView) view.findViewById(R.id.feed_item_extra_text);
        extraLabel = (TextView) view.findViewById(R.id.feed_item_extra_label);
    }
}
