/*
 * Callbacks for a tapped thread row or avatar, given list indexes.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface OnForumClickListener {
    void onForumClick(View view, int position);
    void onAvatarClick(View view,int Postion);
}
