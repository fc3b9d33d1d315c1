/*
 * Bridges a row's entries and the adapter's MenuActionListener: one instance is made per entry,
 * and its slot and flat index are fixed when it is built.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

/**
 * Reports a tap on one of the first four entries of a menu row: slot 0 to 3 as onFirstEntryClick
 * to onFourthEntryClick, with the entry's flat index. Does nothing while no menuListener is set.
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
        // The listener is read when the click happens rather than stored, so a listener set or
        // replaced after the row was bound still gets the click.
        MenuActionListener menuListener = adapter.menuListener;
        if (menuListener == null) {
            return;
        }
        switch (slot) {
            case 0:
                menuListener.onFirstEntryClick(v, index);
                break;
            case 1:
                menuListener.onSecondEntryClick(v, index);
                break;
            case 2:
                menuListener.onThirdEntryClick(v, index);
                break;
            // Any slot other than 0, 1 or 2 lands here, so slot 7 would be reported as a
            // fourth-entry click.
            default:
                menuListener.onFourthEntryClick(v, index);
                break;
        }
    }

}
