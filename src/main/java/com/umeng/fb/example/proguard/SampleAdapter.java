/*
 * Fills a RecyclerView with a fixed run of item_sample rows that carry no data, only a click hook.
 * onCreateViewHolder inflates a row through createHolder. bindHolder attaches a
 * SampleClickListener when a SampleItemListener has been set, so taps report positions 0 to 9.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cydaza.tbxl.R;

import java.util.List;

public class SampleAdapter extends RecyclerView.Adapter {

	SampleItemListener itemListener;

	private List<Object> items;

	private Context context;

	public SampleAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;
    }

	// fixed number of placeholder rows
	@Override
	public int getItemCount() {
		return 10;
	}

	public SampleViewHolder createHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_sample, parent, false);
        return new SampleViewHolder(this, v);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindHolder((SampleViewHolder) holder, position);
	}

	/**
	 * Must be called before rows bind, since bindHolder checks the listener at bind time.
	 */
	public void setItemListener(SampleItemListener listener) {
		this.itemListener = listener;
	}

	public void bindHolder(SampleViewHolder holder, final int position) {
		if (null != itemListener) {
			holder.itemView.setOnClickListener(new SampleClickListener(this, position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

}
