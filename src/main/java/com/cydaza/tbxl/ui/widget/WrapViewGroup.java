/*
 * Flow layout that places children left to right and wraps to a new row when the next child would
 * pass the available width, with a 10 pixel gap between items and between rows. onMeasure measures
 * each child unconstrained and counts rows to get its height, and onLayout repeats the same wrap
 * rule on the real width to place each child.
 */
package com.cydaza.tbxl.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class WrapViewGroup extends ViewGroup {

        public WrapViewGroup(Context context) {
                super(context);
            }

            public WrapViewGroup(Context context, AttributeSet attrs, int defStyle) {
                super(context, attrs, defStyle);
            }

            public WrapViewGroup(Context context, AttributeSet attrs) {
                super(context, attrs);
            }

            @Override
            protected void onLayout(boolean changed, int left, int top, int right,
                    int bottom) {
                int count = getChildCount();
                // Rows count from 1, so a child's bottom is (height+10)*row and its top is that
                // minus its height; with children 30 high, row 1 spans 10 to 40 and row 2 spans 50
                // to 80.
                int currentActiveLine =1;
                int width = right-left;
                int currentWidth = 0;

                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    int childWidth = child.getMeasuredWidth();
                    int childHeight = child.getMeasuredHeight();

                    if(i==0){
                        currentWidth = currentWidth+childWidth;
                    }else{
                        int spwidth = 10;
                        currentWidth = currentWidth+childWidth+spwidth;
                    }
                    // On overflow the child starts a new row at x 0 without the gap: width 100
                    // with children 60 and 50 gives 60+10+50=120, so the second child sits at 0 to
                    // 50 on row 2.
                    if(currentWidth>width){
                        currentWidth = 0+childWidth;
                        currentActiveLine++;
                    }
                    int spheight = 10;
                    child.layout(currentWidth-childWidth,
                            (spheight+childHeight)*currentActiveLine-childHeight,
                            currentWidth,
                            (spheight+childHeight)*currentActiveLine);

                }
            }

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

                int allowW = MeasureSpec.getSize(widthMeasureSpec)+0;


                int count = getChildCount();

                int currentActiveLine =1;
                int currentW = 0;
                int currentH = 0;
                for (int i = 0; i < count; i++) {
                    View child = getChildAt(i);
                    // Passing 0 for both specs asks for UNSPECIFIED measuring, so each child takes
                    // its wanted size regardless of this group's width.
                    child.measure(0,0);


                    int childWidth  = child.getMeasuredWidth();
                    int childHeight  = child.getMeasuredHeight();

                    int sw = i == 0 ? childWidth : childWidth+10;

                    // Same wrap rule as onLayout, so measured rows match the rows later laid out
                    // when the width is unchanged.
                    if(currentW+sw>allowW){
                         currentActiveLine++;
                         currentW=childWidth;
                     }else{
                         currentW=currentW+sw;
                     }

                    int sh = childHeight+10;
                    // Height is the row count times the current child's height plus 10, so the
                    // last child's height sets the total.
                    currentH = (sh)*currentActiveLine;


                }

                // Width is always the full spec size; with no children the height stays 0.
                setMeasuredDimension(allowW, currentH);
            }
        }
