package com.umeng.fb.example.proguard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds the five entry slots of one menu row, each made of an image, a label and a container.
 */
class MenuViewHolder extends RecyclerView.ViewHolder {

	ImageView imageFirst, imageSecond, imageThird, imageFourth, imageFifth;

	TextView textFirst, textSecond, textThird, textFourth, textFifth;

	LinearLayout containerFirst, containerSecond, containerThird, containerFourth, containerFifth;

	final DiscoverAdapter adapter;

	/**
	 * Views are looked up once here, so rebinding a recycled row does not search its view tree
	 * again.
	 */
	public MenuViewHolder(DiscoverAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		imageFirst = (ImageView) itemView.findViewById(2131558882);
		imageSecond = (ImageView) itemView.findViewById(2131558885);
		imageThird = (ImageView) itemView.findViewById(2131558891);
		imageFourth = (ImageView) itemView.findViewById(2131558888);
		imageFifth = (ImageView) itemView.findViewById(2131558894);
		textFirst = (TextView) itemView.findViewById(2131558883);
		textSecond = (TextView) itemView.findViewById(2131558886);
		textThird = (TextView) itemView.findViewById(2131558892);
		textFourth = (TextView) itemView.findViewById(2131558889);
		textFifth = (TextView) itemView.findViewById(2131558895);
		containerFirst = (LinearLayout) itemView.findViewById(2131558881);
		containerSecond = (LinearLayout) itemView.findViewById(2131558884);
		containerThird = (LinearLayout) itemView.findViewById(2131558890);
		containerFourth = (LinearLayout) itemView.findViewById(2131558887);
		containerFifth = (LinearLayout) itemView.findViewById(2131558893);
	}

}
