/*
 * Shows a home feed of HomePost entries as item_home_post rows in FeedViewHolder, with an optional
 * trailing footer row that reuses one view inflated in the constructor. showFooter feeds both
 * getItemCount and getItemViewType, which gives the footer type 0. createHolder wraps the footer
 * view for that type and a fresh row otherwise. bindHolder fills type-1 rows from
 * posts.get(position), resetting each optional text so a recycled row does not keep a previous
 * post's value. It wires four click targets to a HomePostItemListener: row, avatar, extra text and
 * forum name.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.HomePost;

import java.util.List;

public class HomePostAdapter extends RecyclerView.Adapter {

	HomePostItemListener itemListener;

	public List<HomePost> posts;

	public boolean showFooter = false;

	private View footerView;

	private Context context;

	public HomePostAdapter(Context context, List<HomePost> posts) {
		this.context = context;
		this.posts = posts;

		footerView = View.inflate(context, R.layout.auth_header, null);
		footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public int getItemCount() {
		// A null list gives 0 rows even with showFooter set, so no footer shows before a list is
		// supplied.
		int itemCount = 0;
		if (posts != null) {
			itemCount = posts.size();
			itemCount = showFooter ? itemCount + 1 : itemCount;
		}
		return itemCount;
	}

	public FeedViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_home_post, parent, false);
        return viewType == 0 ?
        		new FeedViewHolder(this, footerView) :
        		new FeedViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((FeedViewHolder) holder, position);
	}

	public void setItemListener(HomePostItemListener listener) {
		this.itemListener = listener;
	}

	public void bindHolder(FeedViewHolder holder, final int position) {
		// Footer rows bind nothing; their position equals posts.size(), which has no entry.
		if (getItemViewType(position) != 0) {
			if (posts != null) {
				Glide.with(context)
						.load(posts.get(position).userInfo.getAvatar())
						.placeholder(R.mipmap.default_head)
						.dontAnimate()
						.into(holder.avatar);
				holder.title.setText(posts.get(position).userInfo.getUsername());
				holder.subtitle.setText(posts.get(position).thread.title);
				holder.date.setText(posts.get(position).updated_at);
				holder.forumName.setText(posts.get(position).forum_name);
				holder.replyCount.setText(posts.get(position).thread.post_count);
				// When itemInfo is absent, extraText is cleared rather than left holding a
				// recycled row's name.
				if (posts.get(position).itemInfo != null) {
					holder.extraText.setText(posts.get(position).itemInfo.getUsername());
				} else {
					holder.extraText.setText("");
				}
				// Types "1" to "5" each set a fixed action label; any other type clears it.
				if (posts.get(position).type.equals("1")) {
					holder.extraLabel.setText("回答了该问题");
				} else if (posts.get(position).type.equals("2")) {
					holder.extraLabel.setText("关注了该问题");
				} else if (posts.get(position).type.equals("3")) {
					holder.extraLabel.setText("收藏了该问题");
				} else if (posts.get(position).type.equals("4")) {
					holder.extraLabel.setText("赞同该回答");
				} else if (posts.get(position).type.equals("5")) {
					// Type "5" also clears extraText, overriding the itemInfo name set above, so
					// this branch must stay after that assignment.
					holder.extraLabel.setText("热门");
					holder.extraText.setText("");
				} else {
					holder.extraLabel.setText("");
				}
				// Example: postInfo with username "a" and content "b" shows "a: b" as the summary.
				if (posts.get(position).postInfo != null) {
					String s = posts.get(position).postInfo.username + ": " +
							posts.get(position).postInfo.content;
					holder.summary.setText(s);
				} else {
					holder.summary.setText("");
				}
				// thread_type "1" and "2" pick their own icons; any other value uses the third.
				if (posts.get(position).thread.thread_type.equals("1")) {
					holder.icon.setImageResource(R.mipmap.ic_thread_type_1);
				} else if (posts.get(position).thread.thread_type.equals("2")) {
					holder.icon.setImageResource(R.mipmap.ic_thread_type_2);
				} else {
					holder.icon.setImageResource(R.mipmap.ic_thread_type_3);
				}
			}

			// Listeners are attached only when itemListener is already set; setting it later
			// affects only rows bound afterwards.
			if (null != itemListener) {
				holder.itemView.setOnClickListener(new HomePostItemClickListener(this, holder, position));
				holder.avatar.setOnClickListener(new HomePostAvatarClickListener(this, position));
				holder.extraText.setOnClickListener(new HomePostExtraClickListener(this, position));
				holder.forumName.setOnClickListener(new HomePostForumClickListener(this, position));
			}
		}
	}

	// 0 marks the trailing footer row shown while showFooter is set
	@Override
	public int getItemViewType(int position) {
		return position == posts.size() && showFooter ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

}
