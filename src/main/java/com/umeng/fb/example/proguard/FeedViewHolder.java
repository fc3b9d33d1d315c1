/*
 * Caches the views of one row for HomePostAdapter, found once at creation so binds can reuse them
 * instead of searching the view tree. The class and its fields have package access, so only code
 * in this package can create it or fill its views.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

class FeedViewHolder extends RecyclerView.ViewHolder {
    final HomePostAdapter adapter;
    CircleImageView avatar;
    ImageView icon;
    TextView title;
    TextView subtitle;
    TextView date;
    TextView forumName;
    TextView replyCount;
    TextView summary;
    TextView extraText;
    TextView extraLabel;

    public FeedViewHolder(HomePostAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        avatar = (CircleImageView) view.findViewById(R.id.feed_item_image);
        icon = (ImageView) view.findViewById(R.id.feed_item_icon);
        title = (TextView) view.findViewById(R.id.feed_item_title);
        subtitle = (TextView) view.findViewById(R.id.feed_item_subtitle);
        date = (TextView) view.findViewById(R.id.feed_item_time);
        // forumName comes from feed_item_source here, whereas CommentViewHolder2 and
        // ThreadViewHolder2 take forumName from feed_item_timesource; replyCount takes that id
        // instead.
        forumName = (TextView) view.findViewById(R.id.feed_item_source);
        replyCount = (TextView) view.findViewById(R.id.feed_item_timesource);
        summary = (TextView) view.findViewById(R.id.feed_item_summary);

        extraText = (TextView) view.findViewById(R.id.feed_item_extra_text);
        extraLabel = (TextView) view.findViewById(R.id.feed_item_extra_label);
    }
}
