/*
 * Three tap callbacks, for the row, forum and avatar, each given the row position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface CommentClickListener2 {
    public void onItemClick(View view, int position);

    public void onForumClick(View view, int position);

    public void onAvatarClick(View view, int position);
}
