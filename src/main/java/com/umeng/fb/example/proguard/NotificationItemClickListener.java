/*
 * Opens PostDetailActivity for the tapped notice, passing the post_id and thread_id read from the
 * fragment's notices list. The position indexes notices directly, so it has to match the adapter's
 * rows.
 */
package com.umeng.fb.example.proguard;

import android.content.Intent;
import android.view.View;

import com.cydaza.tbxl.ui.activity.PostDetailActivity;

class NotificationItemClickListener implements OnNoticeClickListener {

    final NotificationFragment fragment;

    NotificationItemClickListener(NotificationFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onNoticeClick(View v, int position) {

        Intent intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
        intent.putExtra("post_id", fragment.notices.get(position).post_id);
        intent.putExtra("thread_id", fragment.notices.get(position).thread_id);
        fragment.startActivity(intent);
    }
}
