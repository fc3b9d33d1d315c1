/*
 * Shows the user agreement page in a WebView with JavaScript enabled. The toolbar agree button is
 * handled by AgreementsCloseListener. Page navigation and loading events are passed to a
 * WebViewClient and a WebChromeClient, both built with this activity.
 */
package com.cydaza.tbxl.ui.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.umeng.fb.example.proguard.ToolbarActivity;
import com.cydaza.tbxl.R;

public class AgreementsActivity extends ToolbarActivity {
    private WebView webView;

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The client classes receive the activity rather than the views, so they can reach the
        // package-visible progressBar through it.
        webView.setWebViewClient(new AgreementsWebViewClient(this));
        webView.setWebChromeClient(new AgreementsWebChromeClient(this));

        String url = "https://api.service.example/index.php/v1/agreements";
        webView.loadUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreements);

        showBackButton();
        setTitle("用户协议");
        setRightButton("同意", new AgreementsCloseListener(this));
        // initViews must run before setupWebView, because setupWebView dereferences the webView
        // field that initViews assigns.
        initViews();
        setupWebView();
    }

    ProgressBar progressBar;

    private void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.progress);
        webView = (WebView) findViewById(R.id.miniProgramWebView);
    }
}
