/*
 * Shows a toast with the tapped item's position when an item in HisCommentsActivity is tapped,
 * instead of opening another screen.
 */
package com.cydaza.tbxl.ui.activity;

import android.view.View;

import com.umeng.fb.example.proguard.CommentItemListener;
import com.umeng.fb.example.proguard.ToastUtil;

class HisCommentsItemListener implements CommentItemListener {

	final HisCommentsActivity activity;
	
	HisCommentsItemListener(HisCommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View v, int position) {
		ToastUtil.show(activity, "点击的是第----" + position + "----条");
	}

}
