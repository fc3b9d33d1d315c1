/*
 * Click handler for a whole feed row; it reports the holder's item view, which HomePostAdapter
 * attaches it to and so is the tapped view, plus the bind-time position.
 */
package com.umeng.fb.example.proguard;

import android.view.View;

class HomePostItemClickListener implements android.view.View.OnClickListener {

	final HomePostAdapter adapter;
	final FeedViewHolder holder;
	final int position;

	HomePostItemClickListener(HomePostAdapter adapter, FeedViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

	@Override
	public void onClick(View view) {
		adapter.itemListener.onItemClick(holder.itemView, position);
	}

}
