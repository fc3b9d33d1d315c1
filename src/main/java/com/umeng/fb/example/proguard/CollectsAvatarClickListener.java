/*
 * Turns an avatar tap into onAvatarClick on the adapter's current listener, passing the position
 * captured when the row was bound.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class CollectsAvatarClickListener implements View.OnClickListener {
    final int position;
    final CollectsAdapter owner;

    CollectsAvatarClickListener(CollectsAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onAvatarClick(view, position);
    }
}
