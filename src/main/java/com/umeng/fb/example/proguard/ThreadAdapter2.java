/*
 * Shows MyThreadBean.Thread entries as item_my_thread rows and reports row taps and forum-name
 * taps to a ThreadClickListener2. createHolder builds a ThreadViewHolder2 that onBindViewHolder
 * passes to bindHolder, which fills it from threads. setListener needs to come before rows are
 * bound, because handlers are attached only during a bind that finds a listener.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.MyThreadBean;

import java.util.List;

public class ThreadAdapter2 extends RecyclerView.Adapter {
    private Context context;
    public List<MyThreadBean.Thread> threads;
    ThreadClickListener2 listener;

    public ThreadAdapter2(Context context, List<MyThreadBean.Thread> threads) {
        this.context = context;
        this.threads = threads;
    }

    @Override
    public int getItemCount() {
        // A null threads list counts as 0 rows.
        if (threads != null)
            return threads.size();
        return 0;
    }

    public ThreadViewHolder2 createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_my_thread, parent, false);
        return new ThreadViewHolder2(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThreadViewHolder2) holder, position);
    }

    public void setListener(ThreadClickListener2 listener) {
        this.listener = listener;
    }

    public void bindHolder(ThreadViewHolder2 holder, int position) {
        // Calls threads.size() without a null check, so binding relies on a non-null list;
        // RecyclerView reaches it only for positions below a nonzero count.
        if (threads.size() > 0) {
            // userInfo and thread_type must be non-null for this block to complete.
            Glide.with(context).load(threads.get(position).userInfo.avatar).placeholder(R.mipmap.default_head).dontAnimate().into(holder.avatar);
            holder.name.setText(threads.get(position).userInfo.username);
            holder.title.setText(threads.get(position).title);
            holder.date.setText(threads.get(position).created_at);
            holder.forumName.setText(threads.get(position).forum_name);
            holder.postCount.setText(threads.get(position).post_count);
            holder.content.setText(threads.get(position).content);
            // "1" and "2" have their own icons and any other type gets ic_thread_type_3, so every
            // bind sets one.
            if (threads.get(position).thread_type.equals("1"))
                holder.icon.setImageResource(R.mipmap.ic_thread_type_1);
            else if (threads.get(position).thread_type.equals("2"))
                holder.icon.setImageResource(R.mipmap.ic_thread_type_2);
            else
                holder.icon.setImageResource(R.mipmap.ic_thread_type_3);
        }
        if (listener != null) {
            holder.itemView.setOnClickListener(new ThreadItemClickListener(this, position));
            // forumName gets its own handler, so a tap there reports onForumClick rather than
            // onItemClick.
            holder.forumName.setOnClickListener(new ThreadForumClickListener2(this, position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }
}
