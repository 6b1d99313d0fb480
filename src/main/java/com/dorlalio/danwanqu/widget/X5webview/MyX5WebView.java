package com.dorlalio.danwanqu.widget.X5webview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * X5 web view for the app's H5 pages: JavaScript (the pages call the app's JS bridge) and DOM
 * storage are on, and pages are fitted to the screen width.
 */
public class MyX5WebView extends WebView {

    public MyX5WebView(Context context) {
        super(context);
        initSettings();
    }

    public MyX5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSettings();
    }

    private void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }
}
