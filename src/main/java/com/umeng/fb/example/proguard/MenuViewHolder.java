/*
 * Holds the image, label and container view of each of the five entries in one menu row, looked up
 * once by id at construction. An entry's flat index combines the row position and its slot as
 * row*5+slot; the fifth-entry click handler computes this, so row 2, slot 4 gives 14.
 */
package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cydaza.tbxl.R;

class MenuViewHolder extends RecyclerView.ViewHolder {

	ImageView imageFirst, imageSecond, imageThird, imageFourth, imageFifth;

	TextView textFirst, textSecond, textThird, textFourth, textFifth;

	LinearLayout containerFirst, containerSecond, containerThird, containerFourth, containerFifth;

	final DiscoverAdapter adapter;

	public MenuViewHolder(DiscoverAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		// Field names count from First but ids count from 0, so imageFirst reads image0 and
		// imageFifth reads image4; the same offset holds for textview and ll_item ids.
		imageFirst = (ImageView) itemView.findViewById(R.id.image0);
		imageSecond = (ImageView) itemView.findViewById(R.id.image1);
		imageThird = (ImageView) itemView.findViewById(R.id.image2);
		imageFourth = (ImageView) itemView.findViewById(R.id.image3);
		imageFifth = (ImageView) itemView.findViewById(R.id.image4);
		textFirst = (TextView) itemView.findViewById(R.id.textview0);
		textSecond = (TextView) itemView.findViewById(R.id.textview1);
		textThird = (TextView) itemView.findViewById(R.id.textview2);
		textFourth = (TextView) itemView.findViewById(R.id.textview3);
		textFifth = (TextView) itemView.findViewById(R.id.textview4);
		containerFirst = (LinearLayout) itemView.findViewById(R.id.ll_item0);
		containerSecond = (LinearLayout) itemView.findViewById(R.id.ll_item1);
		containerThird = (LinearLayout) itemView.findViewById(R.id.ll_item2);
		containerFourth = (LinearLayout) itemView.findViewById(R.id.ll_item3);
		containerFifth = (LinearLayout) itemView.findViewById(R.id.ll_item4);
	}

}
