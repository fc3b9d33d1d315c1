package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.CommentReply;

import java.util.List;

/**
 * The replies under one reply floor, plus one trailing loading row while isLoading is set.
 */
public class CommentReplyAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<CommentReply.Comment> items;
    public boolean isLoading = false;
    private View footerView;
    private ItemClickListener itemClickListener;
    private ItemSelectListener itemSelectListener;

    public CommentReplyAdapter(Context context, List<CommentReply.Comment> items) {
        this.context = context;
        this.items = items;
        footerView = View.inflate(context, R.layout.auth_header, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setListener(ItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return isLoading ? items.size() + 1 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position == items.size() ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ReplyViewHolder(viewType == 0 ? footerView : LayoutInflater.from(context).inflate(R.layout.comment_reply_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        ReplyViewHolder holder = (ReplyViewHolder) viewHolder;
        CommentReply.Comment comment = items.get(position);
        Glide.with(context).load(comment.userInfo.getAvatar()).placeholder(R.drawable.hsp_default_avatar)
                .dontAnimate().into(holder.avatarView);
        holder.nameView.setText(comment.userInfo.getUsername());
        holder.timeView.setText(comment.created_at);
        holder.contentView.setText(comment.content);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position);
                }
            }
        });
        holder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemSelectListener != null) {
                    itemSelectListener.onItemClick(v, position);
                }
            }
        });
    }

    static class ReplyViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameView;
        TextView timeView;
        TextView contentView;

        ReplyViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.comment_reply_avatar);
            nameView = (TextView) itemView.findViewById(R.id.comment_reply_name);
            timeView = (TextView) itemView.findViewById(R.id.comment_reply_time);
            contentView = (TextView) itemView.findViewById(R.id.comment_reply_content);
        }
    }
}
