/*
 * Maps taps on a home feed row to screens. The avatar image opens the author's person page, any
 * other tapped view in the row opens the post detail, the extra text opens the person page of the
 * user in itemInfo, and the forum label opens that forum's circle. Each handler reads the HomePost
 * at the given position from the fragment's posts list.
 */
package com.umeng.fb.example.proguard;

import android.content.Intent;
import android.view.View;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.HomePost;
import com.cydaza.tbxl.ui.activity.PersonPageActivity;
import com.cydaza.tbxl.ui.activity.PostDetailActivity;
import com.cydaza.tbxl.ui.activity.SufferersCircleActivity;

class HomeItemClickListener implements HomePostItemListener {

    /**
     * Shared by the handlers and overwritten before each launch.
     */
    Intent intent;

    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment){

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The branch depends on the id of the tapped view. Only feed_item_image goes to
        // PersonPageActivity; every other view id falls through to the post detail.
        if(view.getId() == R.id.feed_item_image) {
            intent = new Intent(fragment.getActivity(), PersonPageActivity.class);
            intent.putExtra("user_id", fragment.posts.get(position).userInfo.getUser_id());
            fragment.startActivity(intent);
        }else{
            intent = new Intent(fragment.getActivity(), PostDetailActivity.class);
            // The detail screen receives both the post id and its thread id.
            intent.putExtra("post_id", fragment.posts.get(position).post_id);
            intent.putExtra("thread_id", fragment.posts.get(position).thread_id);
            fragment.startActivity(intent);
        }
    }

    @Override
    public void onExtraTextClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), PersonPageActivity.class);
        // Uses itemInfo's user, not userInfo as the avatar branch does.
        intent.putExtra("user_id", fragment.posts.get(position).itemInfo.getUser_id());
        fragment.startActivity(intent);
    }

    @Override
    public void onForumClick(View view, int position) {
        intent = new Intent(fragment.getActivity(), SufferersCircleActivity.class);
        intent.putExtra("forum_id", fragment.posts.get(position).thread.forum_id);
        fragment.startActivity(intent);
    }
}
