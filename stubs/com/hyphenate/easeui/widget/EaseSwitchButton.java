// Stand-in for EaseUI's com.hyphenate.easeui.widget.EaseSwitchButton: an on/off view that the
// caller switches (a click does not switch it by itself, like the real one).
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class EaseSwitchButton extends TextView {

    private boolean open;

    public EaseSwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        closeSwitch();
    }

    public boolean isSwitchOpen() {
        return open;
    }

    /**
     * The state shows as a text label, while EaseUI's switch swaps its open and close images.
     */
    public void openSwitch() {
        open = true;
        setText("开");
    }

    public void closeSwitch() {
        open = false;
        setText("关");
    }
}
