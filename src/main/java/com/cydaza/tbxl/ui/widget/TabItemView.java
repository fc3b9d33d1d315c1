/*
 * Bottom-tab item view that inflates view_tab_item and shows an icon, a title and an unread badge.
 * Focus swaps the icon between selected and normal resources, and setUnread stores the count and
 * shows or hides the badge. The two shorter constructors chain to the three-argument one, so every
 * instance starts with a count of 0 and the badge hidden.
 */
package com.cydaza.tbxl.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.tbxl.R;

public class TabItemView extends RelativeLayout {
    private ImageView icon;
    private TextView badge;
    /**
     * -1 marks no resource; setCurrentFocus leaves the icon as it is while the matching field
     * holds it.
     */
    private int normalIconRes = -1;
    private TextView title;
    private int selectedIconRes = -1;
    private int unreadCount = 0;

    public TabItemView(Context context) {
        this(context, null);
    }

    public TabItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.view_tab_item, this);
        this.icon = (ImageView) findViewById(R.id.tab_icon);
        this.title = (TextView) findViewById(R.id.tab_title);
        this.badge = (TextView) findViewById(R.id.main_unread_count);
        setUnread(0);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * true applies the selected icon, false the normal one; either way the call returns without
     * touching the title or badge.
     */
    public void setCurrentFocus(boolean focus) {
        if (focus) {
            if(this.selectedIconRes != -1){
                this.icon.setImageResource(this.selectedIconRes);
            }
            return;
        } else {
            if(this.normalIconRes != -1){
                this.icon.setImageResource(this.normalIconRes);
            }
            return;
        }
    }

    public void setTabHint(int label){
        this.title.setText(label);
    }

    public void setTabHint(String label) {
        this.title.setText(label);
    }

    public void setTabIcon(int iconRes) {
        this.icon.setImageResource(iconRes);
    }

    /**
     * The count is stored before the view update, so getUnreadCount returns it even when the badge
     * is hidden.
     */
    public void setUnread(int unread) {
        this.unreadCount = unread;
        // Zero or negative counts hide the badge; setUnread(3) shows it, and getUnreadCount then
        // returns 3.
        if(unread <= 0){
            this.badge.setVisibility(View.GONE);
        }else{
            if(unread >= 100){
                this.badge.setText("");
            }else{
                this.badge.setText("");
            }

            this.badge.setVisibility(View.VISIBLE);
        }
    }
}
