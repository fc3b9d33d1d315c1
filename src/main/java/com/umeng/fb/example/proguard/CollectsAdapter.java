/*
 * Shows a list of CollectsBean records as RecyclerView rows and reports row and avatar taps to a
 * CollectsClickListener. onCreateViewHolder inflates item_collect through createHolder into a
 * CollectsViewHolder, and onBindViewHolder casts it back and lets bindHolder fill it from items at
 * that position. The list is kept by reference and read on every bind, so edits to it appear only
 * when the RecyclerView rebinds. Call setListener before rows are bound, because click handlers
 * are attached only during a bind that finds a listener.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CollectsBean;

import java.util.List;

/**
 * Binds collected threads into rows. The public showFooter flag is not read anywhere in this class.
 */
public class CollectsAdapter extends RecyclerView.Adapter {
    public boolean showFooter = false;
    private Context context;
    public List<CollectsBean> items;
    /**
     * Package access lets the per-row click classes read this field at the moment a tap happens.
     */
    CollectsClickListener listener;

    public CollectsAdapter(Context context, List<CollectsBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // Returns items.size() in every case, e.g. 3 for three items and 0 for none; items must
        // not be null.
        if (items.size() > 0)
            return items.size();
        return 0;
    }

    public CollectsViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
        return new CollectsViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CollectsViewHolder) holder, position);
    }

    public void setListener(CollectsClickListener listener) {
        this.listener = listener;
    }

    /**
     * On an empty list nothing is bound and no click handlers are attached. userInfo and
     * thread_type must be non-null. postInfo may be null, which clears the last-post line.
     */
    public void bindHolder(CollectsViewHolder holder, int position) {
        if (items.size() > 0) {
            // Glide shows default_head until the avatar arrives, and dontAnimate turns off its
            // transition animation.
            Glide.with(context).load(items.get(position).userInfo.getAvatar()).placeholder(R.mipmap.default_head).dontAnimate().into(holder.avatar);
            holder.name.setText(items.get(position).userInfo.getUsername());
            holder.title.setText(items.get(position).title);
            holder.date.setText(items.get(position).created_at);
            holder.forumName.setText(items.get(position).forum_name);
            holder.replyCount.setText(items.get(position).post_count);
            if (items.get(position).postInfo != null) {
                holder.lastPost.setText(items.get(position).postInfo.username + ": " + items.get(position).postInfo.content);
            } else {
                holder.lastPost.setText("");
            }
            // "1" and "2" have their own icons and any other type falls back to ic_thread_type_3,
            // so every bind sets an icon.
            if (items.get(position).thread_type.equals("1"))
                holder.icon.setImageResource(R.mipmap.ic_thread_type_1);
            else if (items.get(position).thread_type.equals("2"))
                holder.icon.setImageResource(R.mipmap.ic_thread_type_2);
            else
                holder.icon.setImageResource(R.mipmap.ic_thread_type_3);
            // Checked at bind time: a listener set later reaches only rows bound after that.
            if (listener != null) {
                // Fresh handlers carrying this position replace the old ones, so a recycled row
                // reports its new position.
                holder.itemView.setOnClickListener(new CollectsItemClickListener(this, position));
                holder.avatar.setOnClickListener(new CollectsAvatarClickListener(this, position));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
