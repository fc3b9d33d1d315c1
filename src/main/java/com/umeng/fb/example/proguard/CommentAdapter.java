/*
 * Shows a list of Comment records in a RecyclerView, one item_his_comment row each, and reports
 * row taps to a CommentItemListener. RecyclerView calls onCreateViewHolder, which passes to
 * createHolder to inflate the row and wrap it in a CommentViewHolder. onBindViewHolder casts the
 * holder and passes to bindHolder, which fills the views from comments.get(position). A
 * CommentClickListener reads itemListener from this adapter at tap time, so setItemListener must
 * run before rows bind for them to respond.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentBean.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter {

	/**
	 * Package-private so CommentClickListener can read it at click time; while it is null,
	 * bindHolder attaches no click listener.
	 */
	CommentItemListener itemListener;

	public List<Comment> comments;

	private Context context;

	public CommentAdapter(Context context, List<Comment> comments) {
		this.context = context;
		this.comments = comments;
	}

	@Override
	public int getItemCount() {
		// A null list counts as empty, so RecyclerView asks for no rows.
		return comments != null ? comments.size() : 0;
	}

	public CommentViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_his_comment, parent, false);
        return new CommentViewHolder(this, v);
    }

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((CommentViewHolder) holder, position);
	}

	public void setItemListener(CommentItemListener listener) {
		this.itemListener = listener;
	}

	public void bindHolder(CommentViewHolder holder, final int position) {
		if (comments.size() > 0) {
			Glide.with(context)
					.load(comments.get(position).userInfo.avatar)
					.placeholder(R.mipmap.default_head)
					.dontAnimate()
					.into(holder.avatarView);
			holder.usernameView.setText(comments.get(position).userInfo.username);
			holder.titleView.setText(comments.get(position).thread_title);
			holder.timeView.setText(comments.get(position).created_at);
			holder.forumView.setText(comments.get(position).forum_name);
			holder.commentCountView.setText(comments.get(position).comment_count);
			holder.contentView.setText(comments.get(position).content);

			// Any thread_type other than "1" or "2" falls through to the third icon.
			if (comments.get(position).thread_type.equals("1")) {
				holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_1);
			} else if (comments.get(position).thread_type.equals("2")) {
				holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_2);
			} else {
				holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_3);
			}
		}

		if (null != itemListener) {
			holder.itemView.setOnClickListener(new CommentClickListener(this, position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

}
