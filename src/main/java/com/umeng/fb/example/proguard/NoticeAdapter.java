/*
 * Shows notifications in a RecyclerView with an optional trailing footer row controlled by the
 * public showFooter flag. getItemViewType gives the slot after the last notice type 0 while the
 * footer is shown, and type 1 otherwise. createNoticeViewHolder builds the holder, and
 * bindNoticeViewHolder fills notice rows from notices at position. Taps and long presses go
 * through small listener classes that keep the bind-time position. refresh, updateFooter and
 * removeItem pass change notices on to the recycler.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cydaza.tbxl.R;
import com.cydaza.tbxl.model.Notification;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    private Context context;
    public List<Notification.Notices> notices;
    public boolean showFooter = false;

    private View footerView;

    public NoticeAdapter(Context context, List<Notification.Notices> notices) {
        this.context = context;
        this.notices = notices;

        // The trailing row is inflated once and used by the first footer holder. MATCH_PARENT
        // makes it span the list's width.
        footerView = View.inflate(context, R.layout.auth_header, null);
        footerView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        // One row per notice plus one when showFooter is on: 5 notices with the footer gives 6.
        int itemCount = notices.size();
        if (showFooter) {
            itemCount += 1;
        }
        return itemCount;
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        NoticeViewHolder holder;
        // Inflated before the type check; footer holders do not take it.
        View view = LayoutInflater.from(context).inflate(R.layout.notice_item, parent, false);
        if (viewType == 0) {
            // A second footer holder, while the first still holds footerView, gets its own copy.
            holder = new NoticeViewHolder(this, footerView.getParent() == null ? footerView
                    : LayoutInflater.from(context).inflate(R.layout.auth_header, parent, false));
        } else {
            holder = new NoticeViewHolder(this, view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNoticeViewHolder((NoticeViewHolder) holder, position);
    }

    OnNoticeClickListener noticeClickListener;
    public void setOnNoticeClickListener(OnNoticeClickListener listener) {
        this.noticeClickListener = listener;
    }

    OnNoticeLongClickListener noticeLongClickListener;
    public void setOnNoticeLongClickListener(OnNoticeLongClickListener listener) {
        noticeLongClickListener = listener;
    }

    public void bindNoticeViewHolder(NoticeViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            return;
        }
        // System notices show a fixed label and drop any click listener left from a recycled row,
        // so tapping them does nothing. Other notices show the sender's name.
        if(notices.get(position).system == 1){
            holder.nameView.setText("系统消息");
            holder.itemView.setOnClickListener(null);
        }else{
            holder.nameView.setText(notices.get(position).from_user_name);
            if (noticeClickListener != null) {
                holder.itemView.setOnClickListener(new NoticeItemClickListener(this, position));
            }
        }
        holder.typeView.setText(notices.get(position).type_name);
        holder.timeView.setText(notices.get(position).created_at);
        holder.contentView.setText(notices.get(position).content);
        // Set for every notice row, system ones included, once a long-click listener exists.
        if (noticeLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new NoticeItemLongClickListener(this, position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer is the slot just past the last notice: with 5 notices, position 5.
        if (position == notices.size() && showFooter) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent, viewType);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Asks the recycler to rebind the row at position, e.g. the footer slot at notices.size().
     */
    public void updateFooter(int position) {
        notifyItemChanged(position);
    }

    /**
     * Only notifies the recycler, so the notice must already be gone from notices or the row
     * counts will disagree.
     */
    public void removeItem(int position) {
        notifyItemRemoved(position);
        // The rows below move up one: rebind them so their listeners hold their new positions.
        notifyItemRangeChanged(position, getItemCount() - position);
    }

}
