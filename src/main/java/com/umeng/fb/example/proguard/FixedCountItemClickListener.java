/*
 * Passes a row tap to onItemClick of FixedCountAdapter's listener, read at tap time, with the
 * position captured at bind.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class FixedCountItemClickListener implements View.OnClickListener {
    final int position;
    final FixedCountAdapter owner;

    FixedCountItemClickListener(FixedCountAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        owner.listener.onItemClick(view, position);
    }
}
