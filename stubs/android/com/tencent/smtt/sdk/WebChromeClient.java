// Stand-in for Tencent X5's WebChromeClient: the callbacks the app overrides, called from the system WebView's client.
package com.tencent.smtt.sdk;

import android.net.Uri;

public class WebChromeClient {

    /** The page's file-input request, read from android.webkit's. */
    public abstract static class FileChooserParams {
        public abstract String[] getAcceptTypes();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
    }

    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return false;
    }
}
