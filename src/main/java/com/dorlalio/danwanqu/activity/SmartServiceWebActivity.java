/*
 * Shows a web page passed in the intent and answers the page's file-upload requests with a fresh
 * photo or video. When the page asks for files, FileChooserChromeClient stores the callback and
 * starts the camera (request 100) or the video recorder (request 120). onActivityResult then hands
 * the captured URI back and clears the stored callback, so each request is answered once.
 * cameraUri is shared state: launchCamera sets it and handleUploadResult falls back to it when the
 * camera returns no data.
 */
package com.dorlalio.danwanqu.activity;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;

import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.PhotoPicker;

import java.io.File;

public class SmartServiceWebActivity extends BaseActivity {

    @BindView(R.id.webview)
    public WebView webview;
    /**
     * When true the page's file request opens the video recorder, otherwise the camera.
     */
    public boolean videoMode = false;
    /**
     * Pending chooser callbacks; each is nulled after a value is delivered so a request is
     * answered once.
     */
    public ValueCallback<Uri> filePathCallback;
    /**
     * Set by onShowFileChooser; a new request replaces any callback still pending.
     */
    public ValueCallback<Uri[]> filePathCallbacks;

    public String url;
    /**
     * Where the camera writes its photo; kept so the result handler can return it when the capture
     * intent carries no URI.
     */
    public Uri cameraUri;


    public final void launchCamera() {
        // The file sits in the external storage root, named from the thread time in milliseconds
        // plus .jpg.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + SystemClock.currentThreadTimeMillis() + ".jpg");
        cameraUri = Uri.fromFile(file);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(this, this.getPackageName() + ".fileprovider", file);
        }
        // Request code 100 routes the result to the image branch of onActivityResult.
        PhotoPicker.capturePhoto(this, cameraUri, 100);

    }


    @Override
    public void initView() {
        url = getIntent().getStringExtra(IntentHelper.stringExtra);
        String title = getIntent().getStringExtra(IntentHelper.string2Extra);
        setmTitle(title);

        WebSettings webSettings = webview.getSettings();
        // JavaScript and DOM storage are on for the page, while file URLs may not read other files
        // or other origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);

        webSettings.setAppCacheEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setSupportMultipleWindows(false);


        // Both clients are set before loadUrl so the first page already has blocked navigation and
        // the upload handler.
        webview.setWebViewClient(new BlockingWebViewClient());
        webview.setWebChromeClient(new FileChooserChromeClient());

        webview.loadUrl(url);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Handles request 100 (photo) and 120 (video) and returns early when no callback is
        // waiting, for example after a request was already answered.
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 100) {
            if (filePathCallback == null && filePathCallbacks == null)
                return;
            // result is null on cancel or when no intent came back; the array callback is answered
            // by handleUploadResult instead, which can fall back to cameraUri.
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (filePathCallbacks != null) {
                handleUploadResult(requestCode, resultCode, intent);
            } else {
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(result);
                    filePathCallback = null;
                }
            }
        } else if (requestCode == 120) {
            if (filePathCallback == null && filePathCallbacks == null)
                return;
            Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent.getData();
            if (filePathCallbacks != null) {
                if (resultCode == RESULT_OK) {
                    // Success gives the page a one-element array, cancel an empty array; either
                    // way the request is answered so the page can ask again.
                    filePathCallbacks.onReceiveValue(new Uri[]{result});
                    filePathCallbacks = null;
                } else {
                    filePathCallbacks.onReceiveValue(new Uri[]{});
                    filePathCallbacks = null;
                }
            } else {
                if (filePathCallback != null) {
                    // The single-URI callback gets the intent's URI on success and Uri.EMPTY
                    // otherwise.
                    if (resultCode == RESULT_OK) {
                        filePathCallback.onReceiveValue(result);
                        filePathCallback = null;
                    } else {
                        filePathCallback.onReceiveValue(Uri.EMPTY);
                        filePathCallback = null;
                    }
                }

            }
        }

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    /**
     * Routes file-upload requests of the page to the camera or the video recorder.
     */
    public class FileChooserChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            LogUtil.debug("onProgressChanged----------" + newProgress);
        }

        /**
         * Returning true tells the WebView the callback will be answered later, from
         * onActivityResult.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            LogUtil.debug("----------onShowFileChooser");
            setFilePathCallback(filePathCallback);
            if (isVideoMode()) {
                startVideoCapture();
            } else {
                startImageCapture();
            }
            return true;
        }
    }

    /**
     * With RESULT_OK and no intent, or an intent with neither data nor clip data, the photo is the
     * one written to cameraUri. Otherwise clip-data
     * items are used, but a non-null data string replaces them with one URI. Any other result
     * passes null.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleUploadResult(int requestCode, int resultCode, Intent intent) {
        // Only request 100 is handled. For example, an OK result whose intent has two clip items
        // and no data string yields those two URIs, while one with a data string yields just that
        // parsed URI.
        if (requestCode == 100) {
            if (filePathCallbacks == null)
                return;
            Uri[] results = null;
            if (resultCode == RESULT_OK) {
                if (intent == null) {
                    results = new Uri[]{cameraUri};
                } else {
                    String dataString = intent.getDataString();
                    ClipData clipData = intent.getClipData();
                    if (clipData != null) {
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            results[i] = item.getUri();
                        }
                    }
                    if (dataString != null)
                        results = new Uri[]{Uri.parse(dataString)};
                    if (results == null)
                        results = new Uri[]{cameraUri};
                }
            }
            // A cancelled or failed capture delivers null; the callback is then cleared.
            filePathCallbacks.onReceiveValue(results);
            filePathCallbacks = null;
        }
    }

    /**
     * Stores the callback that receives the chosen files.
     *
     * @param callback value callback
     */
    private ValueCallback<Uri[]> setFilePathCallback(ValueCallback<Uri[]> callback) {
        this.filePathCallbacks = callback;
        return callback;
    }

    /**
     * @return current capture mode
     */
    private boolean isVideoMode() {
        return videoMode;
    }

    /**
     * Launch a video capture from WebView.
     */
    private void startVideoCapture() {
        recordVideo();
    }

    /**
     * Launch an image capture from WebView.
     */
    private void startImageCapture() {
        launchCamera();
    }

    /**
     * Cancels every navigation requested inside the WebView.
     */
    public class BlockingWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
            return true;
        }
    }

    /**
     * Request code 120 routes the clip to the video branch of onActivityResult; quality 1 asks the
     * recorder for high quality.
     */
    public final void recordVideo() {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10); // limit to 10 seconds
        startActivityForResult(intent, 120);
    }

    @Override
    public void initData() {

    }

    @Override
    public int initLayout() {
        return R.layout.activity_smart_service_web;
    }
}
