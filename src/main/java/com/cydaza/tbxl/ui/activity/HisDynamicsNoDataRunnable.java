/*
 * Runs when the dynamics list has no more data: it hides the adapter's loading footer, redraws the
 * list and shows a no-more-data toast.
 */
package com.cydaza.tbxl.ui.activity;

import com.umeng.fb.example.proguard.ToastUtil;

class HisDynamicsNoDataRunnable implements Runnable {
	final HisDynamicsActivity activity;
	
	HisDynamicsNoDataRunnable(HisDynamicsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
	
			activity.adapter.showFooter=false;
		
		activity.adapter.notifyDataSetChanged();
		ToastUtil.show(activity, "没有数据了");
	}

}
