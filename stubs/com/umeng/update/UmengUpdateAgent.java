// Stand-in for Umeng's com.umeng.update.UmengUpdateAgent: there is no update server, so it always
// finds no update and shows nothing.
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

    /**
     * The flag is ignored here, while in Umeng's agent it limits update checks to Wi-Fi.
     */
    public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
    }

    /** Reports no update: nothing is shown. */
    public static void update(Context context) {
    }
}
