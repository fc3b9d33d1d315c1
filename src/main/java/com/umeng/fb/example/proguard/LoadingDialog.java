/*
 * Holds a single non-cancelable loading dialog in a static field. show creates it on first use for
 * the context given and displays it. dismiss hides it and clears the field, so the next show
 * builds a new dialog for the then-current context.
 */
package com.umeng.fb.example.proguard;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.cydaza.tbxl.R;

public class LoadingDialog {

    /**
     * Keeps a reference to the context it was created with until dismiss clears it.
     */
    private static Dialog dialog;

    private LoadingDialog() {
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }

    public static void show(Context context) {

            // A show before any dismiss reuses the dialog built for the earlier context.
            Dialog dialog = getInstance(context);
            dialog.show();
    }

    public static Dialog createDialog(Context context) {

        View viewLoading = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        Dialog dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(viewLoading);
        // Not cancelable, so the back key does not close it; only dismiss does.
        dialog.setCancelable(false);
        return dialog;
    }

    private static Dialog getInstance(Context context) {
        if (dialog == null) {
            // The null check is repeated inside the lock, so two callers racing past the first
            // check still create only one dialog.
            synchronized (LoadingDialog.class) {
                if (dialog == null) {
                    dialog = createDialog(context);
                }
            }
        }
        return dialog;
    }
}
