package com.umeng.fb.example.proguard;

import android.view.View;

/**
 * Callbacks for menu entries; each position is a flat entry index across rows of five.
 */
public interface MenuActionListener {

	void onEdit(View v, int position);

	void onShare(View v, int position);

	void onDelete(View v, int position);

	void onFavorite(View v, int position);

	void onMore(View v, int position);

}
