/*
 * Keeps at most one toast alive: show cancels the previous one, so rapid messages replace each
 * other. It builds the toast from the application context rather than the caller's.
 */
package com.umeng.fb.example.proguard;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, String text) {
        cancel();
        toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void cancel() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }
}
