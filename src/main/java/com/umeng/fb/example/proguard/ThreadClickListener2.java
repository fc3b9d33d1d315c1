/*
 * Row and forum-name tap callbacks from ThreadAdapter2, each with position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface ThreadClickListener2 {
    public void onItemClick(View view, int position);

    public void onForumClick(View view, int position);
}
