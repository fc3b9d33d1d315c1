/*
 * Shows a list of DynamicsBean.Dynamics entries as item_his_dynamic rows, optionally followed by
 * one footer row built from a view inflated once in the constructor. The showFooter flag drives
 * both getItemCount and getItemViewType, which gives the footer view type 0 and every other row
 * type 1. createHolder wraps the shared footer view for type 0. bindHolder fills only type-1 rows
 * and attaches row and avatar click listeners that report to a DynamicsItemListener. Callers that
 * toggle showFooter must notify the adapter so the count and types are read again.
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
import com.cydaza.tbxl.model.DynamicsBean;

import java.util.List;

public class DynamicsAdapter extends RecyclerView.Adapter {

	DynamicsItemListener itemListener;

	public List<DynamicsBean.Dynamics> items;

	public boolean showFooter = false;

	private View footerView;

	private Context context;

	public DynamicsAdapter(Context context, List<DynamicsBean.Dynamics> items) {
		this.context = context;
		this.items = items;

		// The footer is inflated with no parent, so a match-parent width and wrap-content height
		// are set on it explicitly.
		footerView = View.inflate(context, R.layout.auth_header, null);
		footerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public int getItemCount() {
		// Example: 3 items with showFooter set gives 4 rows, the last being the footer at position
		// 3.
		int count = items.size();
		count = showFooter ? count + 1 : count;
        return count;
	}

	public DynamicsViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_his_dynamic, parent, false);
        return viewType == 0 ?
        		new DynamicsViewHolder(this, footerView) :
        		new DynamicsViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((DynamicsViewHolder) holder, position);
	}

	public void setItemListener(DynamicsItemListener listener) {
		this.itemListener = listener;
	}

	public void bindHolder(DynamicsViewHolder holder, final int position) {
		// Footer rows bind nothing; their position equals items.size(), so items.get would be out
		// of range.
		if (getItemViewType(position) != 0) {
			Glide.with(context)
					.load(items.get(position).userInfo.getAvatar())
					.placeholder(R.mipmap.default_head)
					.dontAnimate()
					.into(holder.avatarView);
			holder.nameView.setText(items.get(position).userInfo.getUsername());
			holder.titleView.setText(items.get(position).thread.title);
			holder.timeView.setText(items.get(position).created_at);
			holder.forumView.setText(items.get(position).forum_name);
			holder.browseCountView.setText(items.get(position).thread.browse_count);
		    holder.contentView.setText(items.get(position).content);
		    // A post reply, when present, replaces the content just set with "username: content".
		    if (items.get(position).postInfo != null) {
		    	holder.contentView.setText(items.get(position).postInfo.username + ": " +
		    			items.get(position).postInfo.content);
		    }

		    // thread_type "1" shows ic_thread_type_2 and "2" shows ic_thread_type_1; any other
		    // value shows the third icon.
		    if (items.get(position).thread.thread_type.equals("1")) {
		    	holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_2);
		    } else if (items.get(position).thread.thread_type.equals("2")) {
		    	holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_1);
		    } else {
		    	holder.typeIcon.setImageResource(R.mipmap.ic_thread_type_3);
		    }

		    if (null != itemListener) {
		    	holder.itemView.setOnClickListener(new DynamicsClickListener(this, position));
		    	holder.avatarView.setOnClickListener(new DynamicsAvatarClickListener(this, position));
		    }
		}
	}

	// 0 marks the trailing footer row shown while showFooter is set
	@Override
	public int getItemViewType(int position) {
		return position == items.size() && showFooter ? 0 : 1;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		return createHolder(parent, type);
	}

}
