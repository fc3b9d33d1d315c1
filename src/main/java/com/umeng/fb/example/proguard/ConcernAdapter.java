/*
 * Shows ConcernBean records as RecyclerView rows and reports row and avatar taps to a
 * ConcernClickListener. onCreateViewHolder inflates item_collect, the layout CollectsAdapter also
 * uses, into a ConcernViewHolder, and onBindViewHolder hands it to bindHolder, which fills it from
 * concerns at the given position. Click handlers are attached only in a bind that finds a
 * listener, so setListener belongs before the rows appear.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.ConcernBean;

import java.util.List;

public class ConcernAdapter extends RecyclerView.Adapter {
    private Context context;
    public List<ConcernBean> concerns;
    ConcernClickListener listener;

    public ConcernAdapter(Context context, List<ConcernBean> concerns) {
        this.context = context;
        this.concerns = concerns;
    }

    @Override
    public int getItemCount() {
        // Same result as concerns.size(); concerns must not be null.
        if (concerns.size() > 0)
            return concerns.size();
        return 0;
    }

    public ConcernViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_collect, parent, false);
        return new ConcernViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ConcernViewHolder) holder, position);
    }

    public void setListener(ConcernClickListener listener) {
        this.listener = listener;
    }

    /**
     * There is no empty-list guard here; RecyclerView binds only positions below getItemCount, so
     * an empty list never reaches this through onBindViewHolder. userInfo and thread_type must be
     * non-null.
     */
    public void bindHolder(ConcernViewHolder holder, int position) {
        Glide.with(context).load(concerns.get(position).userInfo.getAvatar()).placeholder(R.mipmap.default_head).dontAnimate().into(holder.avatar);
        holder.name.setText(concerns.get(position).userInfo.getUsername());
        holder.title.setText(concerns.get(position).title);
        holder.date.setText(concerns.get(position).created_at);
        holder.forumName.setText(concerns.get(position).forum_name);
        holder.browseCount.setText(concerns.get(position).browse_count);
        if (concerns.get(position).postInfo != null) {
            holder.summary.setText(concerns.get(position).postInfo.username + ": " + concerns.get(position).postInfo.content);
        }
        // "1" and "2" have their own icons and every other type gets ic_thread_type_3, so each
        // bind sets an icon.
        if (concerns.get(position).thread_type.equals("1"))
            holder.icon.setImageResource(R.mipmap.ic_thread_type_1);
        else if (concerns.get(position).thread_type.equals("2"))
            holder.icon.setImageResource(R.mipmap.ic_thread_type_2);
        else
            holder.icon.setImageResource(R.mipmap.ic_thread_type_3);
        if (listener != null) {
            // New handlers carrying this position replace the holder's old ones, so a recycled row
            // reports its new position.
            holder.itemView.setOnClickListener(new ConcernItemClickListener(this, position));
            holder.avatar.setOnClickListener(new ConcernAvatarClickListener(this, position));

        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
