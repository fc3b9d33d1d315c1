/*
 * Looks up the views of one item_collect row once, when CollectsAdapter creates the holder, so
 * each later bind reuses these references instead of searching the view tree again. The fields
 * have package access and are written by CollectsAdapter.bindHolder.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class CollectsViewHolder extends RecyclerView.ViewHolder {
    final CollectsAdapter adapter;
    CircleImageView avatar;
    TextView name;
    ImageView icon;
    TextView title;
    TextView date;
    TextView forumName;
    TextView replyCount;
    TextView lastPost;

    public CollectsViewHolder(CollectsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        avatar = (CircleImageView) view.findViewById(R.id.feed_item_avatar);
        name = (TextView) view.findViewById(R.id.feed_item_name);

        icon = (ImageView) view.findViewById(R.id.feed_item_icon);
        title = (TextView) view.findViewById(R.id.feed_item_thread_title);

        date = (TextView) view.findViewById(R.id.feed_item_date);
        // Field names follow what bindHolder writes, not the ids: the forum name goes into
        // feed_item_timesource, the reply count into feed_item_count.
        forumName = (TextView) view.findViewById(R.id.feed_item_timesource);
        replyCount = (TextView) view.findViewById(R.id.feed_item_count);


        lastPost = (TextView) view.findViewById(R.id.feed_item_source);

    }
}
