/*
 * Holds the name, type, time and content views of one notice row, found once by id when the holder
 * is made. Footer holders wrap another layout, so these fields may be null there, and binding
 * returns before using them.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cydaza.tbxl.R;

class NoticeViewHolder extends RecyclerView.ViewHolder {
    TextView nameView;
    TextView typeView;
    TextView timeView;
    TextView contentView;

    final NoticeAdapter adapter;

    public NoticeViewHolder(NoticeAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        nameView = (TextView) itemView.findViewById(R.id.user_name);
        typeView = (TextView) itemView.findViewById(R.id.notice_type);
        timeView = (TextView) itemView.findViewById(R.id.notice_time);
        contentView = (TextView) itemView.findViewById(R.id.notice_content);
    }
}
