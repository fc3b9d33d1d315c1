/*
 * Long-press handler that opens NotificationFragment's delete dialog for the pressed position;
 * DeleteConfirmListener later uses that position to delete the notice.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class NotificationLongClickListener implements OnNoticeLongClickListener {

    final NotificationFragment fragment;

    NotificationLongClickListener(NotificationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoticeLongClick(View v, int position) {

        fragment.showDeleteDialog(position);
    }
}
