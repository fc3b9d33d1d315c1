// Stand-in for the Hyphenate IM SDK's com.hyphenate.util.EasyUtils (only isSingleActivity).
package com.hyphenate.util;

import android.app.Activity;
import android.content.Context;

public class EasyUtils {

    /** True when the given activity is the only one in its task (it is the task's root). */
    public static boolean isSingleActivity(Context context) {
        return context instanceof Activity && ((Activity) context).isTaskRoot();
    }
}
