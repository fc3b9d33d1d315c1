/*
 * Forwards a tap on a non-system notice row to the adapter's notice listener with the bind-time
 * position, equal to the list index.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class NoticeItemClickListener implements View.OnClickListener {

    final NoticeAdapter adapter;
    final int position;

    NoticeItemClickListener(NoticeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.noticeClickListener.onNoticeClick(v, position);
    }

}
