package com.umeng.fb.example.proguard;

import android.view.View;

/**
 * Reports a tap on one of the first four entries of a menu row: slot 0 to 3 as onEdit, onShare,
 * onDelete, onFavorite, with the entry's flat index. Does nothing while no menuListener is set.
 */
class DiscoverEntryClickListener implements View.OnClickListener {

    final DiscoverAdapter adapter;
    final int slot;
    final int index;

    DiscoverEntryClickListener(DiscoverAdapter adapter, int slot, int index) {
        this.adapter = adapter;
        this.slot = slot;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        MenuActionListener menuListener = adapter.menuListener;
        if (menuListener == null) {
            return;
        }
        switch (slot) {
            case 0:
                menuListener.onEdit(v, index);
                break;
            case 1:
                menuListener.onShare(v, index);
                break;
            case 2:
                menuListener.onDelete(v, index);
                break;
            default:
                menuListener.onFavorite(v, index);
                break;
        }
    }

}
