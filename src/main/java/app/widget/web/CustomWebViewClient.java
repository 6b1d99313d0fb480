package app.widget.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opens links inside the same WebView instead of handing them to a browser.
 */
public class CustomWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
