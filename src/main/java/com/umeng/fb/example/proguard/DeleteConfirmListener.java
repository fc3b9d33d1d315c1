/*
 * Click handler for the delete dialog's view. It posts a DeleteNoticeRequest for the notice at a
 * fixed position, then removes that notice from the list, updates the adapter and closes the
 * dialog without waiting for the server's reply.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

import com.cydaza.tbxl.model.User;

class DeleteConfirmListener implements View.OnClickListener {

    final NotificationFragment fragment;
    final int position;

    DeleteConfirmListener(NotificationFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // An empty token is used when no user is stored.
        String token = "";
        String strUser = PreferenceUtil.getString(fragment.getActivity(), "strUser", "");
        if (!strUser.isEmpty())
            token = User.parse(strUser).getToken();

        // The notice id is read here, before the remove below shifts later notices down one
        // position.
        DeleteNoticeRequest request = new DeleteNoticeRequest(token, fragment.notices.get(position).id);

        EventBus.getInstance().post(request);

        fragment.notices.remove(position);
        // After this assignment, the adapter and the fragment hold the same list object.
        fragment.adapter.notices = fragment.notices;

        fragment.adapter.removeItem(position);

        fragment.deleteDialog.dismiss();
        fragment.updateEmptyView();
    }
}
