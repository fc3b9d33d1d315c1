/*
 * Caches the views of one item_collect row for ConcernAdapter, looking up the same ids as
 * CollectsViewHolder because both adapters inflate that layout. Lookup happens once at creation;
 * bindHolder then writes to these package-access fields on each bind.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qoo.common.view.CircleImageView;
import com.cydaza.tbxl.R;

public class ConcernViewHolder extends RecyclerView.ViewHolder {
    final ConcernAdapter adapter;
    CircleImageView avatar;
    TextView name;
    ImageView icon;
    TextView title;
    TextView date;
    TextView forumName;
    TextView browseCount;
    TextView summary;

    public ConcernViewHolder(ConcernAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;

        avatar = (CircleImageView) view.findViewById(R.id.feed_item_avatar);
        name = (TextView) view.findViewById(R.id.feed_item_name);

        icon = (ImageView) view.findViewById(R.id.feed_item_icon);
        title = (TextView) view.findViewById(R.id.feed_item_thread_title);

        date = (TextView) view.findViewById(R.id.feed_item_date);
        forumName = (TextView) view.findViewById(R.id.feed_item_timesource);
        // browseCount and summary reuse the views CollectsViewHolder calls replyCount and
        // lastPost.
        browseCount = (TextView) view.findViewById(R.id.feed_item_count);


        summary = (TextView) view.findViewById(R.id.feed_item_source);

    }
}
