/*
 * Callbacks for taps on a post row and on its like, comment and author views.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

public interface PostActionListener {
    void onItemClick(View view, int position);
    void onClick(View view, int position);
    void onClickComment(View view, int position);
    void onClickPersonPage(View view,int position);
}
