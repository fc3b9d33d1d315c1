/*
 * Chrome client for the agreements web view: progress updates go straight to the default handling,
 * and each received page title is printed to standard output before the default handling runs.
 */
package com.cydaza.tbxl.ui.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class AgreementsWebChromeClient extends WebChromeClient {
    final AgreementsActivity activity;
    
    AgreementsWebChromeClient(AgreementsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        // 获取网页标题
        System.out.println("网页标题:" + title);
        super.onReceivedTitle(view, title);
    }
}
