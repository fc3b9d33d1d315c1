/*
 * Compound row view that inflates view_my_item into itself and shows an icon and a label, both
 * optionally set from the myView styleable attributes in XML. It intercepts every touch event, so
 * the inflated children never get them and the row reacts to touches as one unit.
 */
package com.cydaza.tbxl.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydaza.tbxl.R;

public class MyItemView extends RelativeLayout {
    private ImageView icon;
    private TextView label;

    public MyItemView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Attributes are read after initView because icon and label are only found once the layout is
     * inflated.
     */
    public MyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.myView);
        icon.setImageDrawable(typedArray.getDrawable(R.styleable.myView_item_icon));
        label.setText(typedArray.getText(R.styleable.myView_item_label));
        typedArray.recycle();
    }

    /**
     * Same steps as the two-argument constructor, with a default style passed to the parent.
     */
    public MyItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        initView(context);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.myView);
        icon.setImageDrawable(typedArray.getDrawable(R.styleable.myView_item_icon));
        label.setText(typedArray.getText(R.styleable.myView_item_label));
        typedArray.recycle();
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_my_item, this);
        label = (TextView) findViewById(R.id.my_item_label);
        icon = (ImageView) findViewById(R.id.my_item_icon);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning true routes every gesture to this view's own onTouchEvent instead of the
        // inflated children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Replaces the label text at runtime; the context-only constructor sets no label, so it
     * depends on this call.
     */
    public void setText(String text) {
        label.setText(text);
    }
}
