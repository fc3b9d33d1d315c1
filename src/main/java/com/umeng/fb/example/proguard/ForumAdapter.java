/*
 * Shows forum threads in a RecyclerView with an optional leading header row and an optional
 * trailing footer row. getItemViewType labels each position 0 (header), 2 (footer) or 1 (thread),
 * and createForumViewHolder picks the view for that type. bindForumViewHolder fills thread rows
 * from forums at position - 1. The header comes from setHeaderView, the footer is inflated once in
 * the constructor, and callers toggle the public showFooter flag. Click listeners built at bind
 * time keep the adapter position, and the forum click classes subtract 1 before reporting it.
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
import com.cydaza.tbxl.model.Forums;

import java.util.List;

public class ForumAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<Forums.Items> forums;
    public boolean showFooter = false;

    private View headerView;
    private View footerView;

    public ForumAdapter(Context context, List<Forums.Items> threads) {
        this.context = context;
        this.forums = threads;

        // Inflated with no parent, so it is attached nowhere until the footer holder adopts it;
        // MATCH_PARENT width makes it span the list.
        footerView = View.inflate(context, R.layout.auth_header, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        // One slot per thread, plus one for the leading row, plus one more when showFooter is on:
        // 10 threads with the footer gives 12.
        int itemCount = forums.size();
        if (showFooter) {
            itemCount += 1;
        }
        itemCount += 1;
        return itemCount;
    }

    public ForumViewHolder createForumViewHolder(ViewGroup parent, int viewType) {
        ForumViewHolder holder;
        if (headerView != null && viewType == 0) {
            holder = new ForumViewHolder(this, headerView);
        } else if (viewType == 2) {
            holder = new ForumViewHolder(this, footerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.forum_item, parent, false);
            holder = new ForumViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindForumViewHolder((ForumViewHolder) holder, position);
    }

    /**
     * Marks position 0 as changed so the recycler asks for its type again, which now depends on
     * the new header.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemChanged(0);
    }

    OnForumClickListener forumClickListener;

    public void setOnForumClickListener(OnForumClickListener listener) {
        this.forumClickListener = listener;
    }

    public void bindForumViewHolder(ForumViewHolder holder, int position) {
        // The leading row and the trailing row carry no thread, so binding stops here.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
            return;
        }
        // Stops binding when the list is null or empty.
        if (forums == null || forums.size() <= 0) {
            return;
        }
        // Thread rows start at position 1, so position - 1 is the list index: position 3 shows
        // forums.get(2). Glide shows the default avatar until the loaded image arrives.
        Glide.with(context)
                .load(forums.get(position - 1).userInfo.avatar)
                .dontAnimate()
                .placeholder(R.drawable.hsp_default_avatar)
                .into(holder.avatarView);
        holder.authorNameView.setText(forums.get(position - 1).userInfo.username);
        holder.titleView.setText(forums.get(position - 1).title);
        holder.timeView.setText(forums.get(position - 1).updated_at);
        holder.postCountView.setText(forums.get(position - 1).post_count);
        // With no last reply the text is cleared, so a recycled row does not keep another thread's
        // reply.
        if(forums.get(position - 1).postInfo!=null){
            String text = forums.get(position - 1).postInfo.username + " : " + forums.get(position - 1).postInfo.content;
            holder.lastReplyView.setText(text);
        }else{
            holder.lastReplyView.setText("");
        }
        //设置帖子标签图标的显示
        if (forums.get(position - 1).thread_type.equals("1")) {
            holder.labelIcon.setImageResource(R.drawable.forum_label_hot);
        } else if (forums.get(position - 1).thread_type.equals("2")) {
            holder.labelIcon.setImageResource(R.drawable.forum_label_good);
        }else {
            holder.labelIcon.setImageResource(R.drawable.forum_label_common);
        }

        // Both listeners are set only when a forum listener exists; they keep the adapter
        // position, e.g. 3, and report 2.
        if (forumClickListener != null) {
            holder.itemView.setOnClickListener(new ForumClickListener(this, position));
            holder.avatarView.setOnClickListener(new ForumAvatarClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 only when a header view exists. The footer sits at forums.size() + 1, after the
        // leading row and every thread: with 10 threads, position 11.
        if (position == 0 && headerView != null) {
            return 0;
        } else if (position == forums.size() + 1 && showFooter) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createForumViewHolder(parent, viewType);
    }

}
