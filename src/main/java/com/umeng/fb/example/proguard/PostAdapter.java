/*
 * Shows posts in a RecyclerView below a leading header row and above an optional trailing footer
 * row. getItemViewType makes position 0 type 0 in every case, makes the footer slot type 2 when
 * showFooter is on, and makes every other slot type 1. createPostViewHolder picks the header, the
 * footer or a new post row, and bindPostViewHolder fills post rows from posts at position - 1.
 * Each post row gets click listeners for the row, like area, comment area, avatar and name, plus a
 * long-press listener, and each sends position - 1 to the callbacks.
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
import com.cydaza.tbxl.model.PostInfo;

import java.util.List;

public class PostAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<PostInfo> posts;
    public boolean showFooter = false;

    private View headerView;
    private View footerView;

    public PostAdapter(Context context, List<PostInfo> posts) {
        this.context = context;
        this.posts = posts;

        footerView = View.inflate(context, R.layout.auth_header, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        // One slot per post, plus the leading row, plus one for the footer: 6 posts with
        // showFooter on gives 8.
        int itemCount = posts.size();
        if (showFooter) {
            itemCount += 1;
        }
        itemCount += 1;
        return itemCount;
    }

    public PostViewHolder createPostViewHolder(ViewGroup parent, int viewType) {
        PostViewHolder holder;
        // Without a header view, type 0 still gets an inflated post layout so position 0 has a
        // view; binding leaves it empty.
        if (headerView != null && viewType == 0) {
            holder = new PostViewHolder(this, headerView);
        } else if (viewType == 2) {
            holder = new PostViewHolder(this, footerView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.thread_item, parent, false);
            holder = new PostViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPostViewHolder((PostViewHolder) holder, position);
    }

    /**
     * Marks position 0 as changed; the header view is taken only when a type-0 holder is next
     * created.
     */
    public void setHeaderView(View view) {
        headerView = view;
        notifyItemChanged(0);
    }

    PostActionListener postActionListener;
    public void setOnPostActionListener(PostActionListener listener) {
        this.postActionListener = listener;
    }

    OnPostLongClickListener postLongClickListener;
    public void setOnPostLongClickListener(OnPostLongClickListener listener) {
        this.postLongClickListener = listener;
    }

    public void bindPostViewHolder(PostViewHolder holder, int position) {
        // The leading row and the trailing row carry no post, so binding stops here.
        if (getItemViewType(position) == 0 || getItemViewType(position) == 2) {
            return;
        }
        // Post rows start at position 1: position 1 shows posts.get(0). Glide shows the default
        // avatar until the loaded image arrives.
        Glide.with(context)
                .load(posts.get(position - 1).userInfo.getAvatar())
                .placeholder(R.drawable.hsp_default_avatar)
                .dontAnimate()
                .into(holder.avatarView);
        holder.nameView.setText(posts.get(position - 1).userInfo.getUsername());
        holder.timeView.setText(posts.get(position - 1).created_at);
        holder.contentView.setText(posts.get(position - 1).content);
        holder.likeCount.setText(posts.get(position - 1).praise_count);
        holder.commentCount.setText(posts.get(position - 1).comment_count);
        //点赞图标
        if (posts.get(position - 1).praiseAction.equals("0")){
            holder.likeIcon.setImageResource(R.drawable.people_like1);
        }else {
            holder.likeIcon.setImageResource(R.drawable.people_like2);

        }
        // The avatar and the name both reach onClickPersonPage, each through its own listener
        // class.
        if (postActionListener != null) {
            holder.itemView.setOnClickListener(new PostItemClickListener(this, position));
            holder.likeContainer.setOnClickListener(new PostLikeClickListener(this, position));
            holder.commentContainer.setOnClickListener(new PostCommentClickListener(this, position));
            holder.avatarView.setOnClickListener(new PostPersonPageClickListener(this, position));
            holder.nameView.setOnClickListener(new PostAvatarClickListener(this,position));
        }
        if (postLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new PostLongClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is type 0 whether or not a header is set. The footer is at posts.size() + 1,
        // e.g. 7 for 6 posts.
        if (position == 0) {
            return 0;
        } else if (position == posts.size() + 1 && showFooter) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPostViewHolder(parent, viewType);
    }

}
