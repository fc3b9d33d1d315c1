/*
 * Two tap callbacks for a collect row, each given the row position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface CollectsClickListener {
    public void onItemClick(View view, int position);

    public void onAvatarClick(View view, int position);
}
