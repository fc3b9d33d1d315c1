/*
 * Bridge that WebView JavaScript calls to report the page's content height as a decimal string;
 * the parsed value goes to the live post detail screen.
 */
package com.cydaza.tbxl.ui;

import android.webkit.JavascriptInterface;

import com.cydaza.tbxl.ui.activity.PostDetailActivity;

public class JJavaScriptInterface {
    @JavascriptInterface
    public void getContentHeight(String height) {
        if (height != null) {
            // The height must be a decimal integer string, because Integer.parseInt throws
            // NumberFormatException on anything else.
            int webViewHeight = Integer.parseInt(height);
            if (PostDetailActivity.instance != null) {
                PostDetailActivity.instance.updateWebViewHeight(webViewHeight);
            }
        }
    }
}
