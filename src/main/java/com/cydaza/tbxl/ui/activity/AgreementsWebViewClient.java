/*
 * Web view client that ties the activity's progress bar to page loading. The bar is made visible
 * when a page starts and hidden when it finishes, so it stays shown between those two callbacks.
 */
package com.cydaza.tbxl.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class AgreementsWebViewClient extends WebViewClient {
    final AgreementsActivity activity;
    
    AgreementsWebViewClient(AgreementsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPageFinished(WebView view, String url) {
        // 加载完毕后回调
        super.onPageFinished(view, url);
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // 开始加载网页时回调
        super.onPageStarted(view, url, favicon);
        System.out.println("网页开始加载");
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Deferring to the base class leaves the choice of how to load each link to the WebView's
        // default behavior.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
