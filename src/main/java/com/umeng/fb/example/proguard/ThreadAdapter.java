/*
 * Shows a list of MyThreadBean.Thread entries as item_his_thread rows and reports taps on a row or
 * its forum name to a ThreadItemListener. onCreateViewHolder and onBindViewHolder pass to
 * createHolder and bindHolder. bindHolder loads the avatar via Glide with a placeholder and sets
 * the text fields from threads.get(position). Both click listeners read itemListener from this
 * adapter at tap time, but they are attached only if it was set at bind time.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyThreadBean.Thread;

import java.util.List;

public class ThreadAdapter extends RecyclerView.Adapter {

	ThreadItemListener itemListener;

	public List<Thread> threads;

	private Context context;

	public ThreadAdapter(Context context, List<Thread> threads) {
		this.context = context;
		this.threads = threads;
	}

	@Override
	public int getItemCount() {
		// A null list counts as zero rows.
		return threads != null ? threads.size() : 0;
	}

	public ThreadViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_his_thread, parent, false);
        return new ThreadViewHolder(this, v);
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((ThreadViewHolder) holder, position);
	}

	public void setItemListener(ThreadItemListener listener) {
		this.itemListener = listener;
	}

	public void bindHolder(ThreadViewHolder holder, final int position) {
		if (threads.size() > 0) {
			Glide.with(context)
					.load(threads.get(position).userInfo.avatar)
					.placeholder(R.mipmap.default_head)
					.dontAnimate()
					.into(holder.avatarView);
			holder.nameView.setText(threads.get(position).userInfo.username);
			holder.titleView.setText(threads.get(position).title);
			holder.timeView.setText(threads.get(position).created_at);
			holder.forumView.setText(threads.get(position).forum_name);
			holder.postCountView.setText(threads.get(position).post_count);
			holder.contentView.setText(threads.get(position).content);
			// thread_type "1" and "2" choose their own icons; anything else falls back to the
			// third.
			if (threads.get(position).thread_type.equals("1")) {
				holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_1);
			} else if (threads.get(position).thread_type.equals("2")) {
				holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_2);
			} else {
				holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_3);
			}
		}

		if (null != itemListener) {
			holder.itemView.setOnClickListener(new ThreadClickListener(this, position));
			// The forum name gets its own listener, so a tap on it reports onForumClick instead of
			// the row's onItemClick.
			holder.forumView.setOnClickListener(new ThreadForumClickListener(this, position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

}
