// Stand-in for EaseUI's com.hyphenate.easeui.EaseConstant (the constants the app uses).
package com.hyphenate.easeui;

public class EaseConstant {

    public static final int CHATTYPE_SINGLE = 1;

    public static final String EXTRA_USER_ID = "userId";
}
