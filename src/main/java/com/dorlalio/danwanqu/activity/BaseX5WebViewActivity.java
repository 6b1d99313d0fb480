/*
 * Hosts a web page in an X5 WebView placed inside the ll_web container, using the url and title
 * passed as Intent extras. Page scripts call back through the h5ToAppActionApi bridge. A numeric
 * argument is stored and sent, encrypted, to an authority endpoint, and the decoded role type
 * picks the next screen. Any other argument is handed to image saving. File inputs are served by a
 * camera/gallery dialog or by video capture. onShowFileChooser stores the pending callback fields,
 * and whichever of onActivityResult, the permission result or the cancel listener answers a
 * callback then sets it to null. Back navigation walks the WebView history before finishing.
 */
package com.dorlalio.danwanqu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseActivityIdReq;
import com.dorlalio.danwanqu.base.BaseAuthorityRsp;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_spaceappointment.ui.SpaceAppointmentActivity;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;
import com.dorlalio.danwanqu.module_spacemanage.ui.SpaceManageActivity;
import com.dorlalio.danwanqu.widget.X5webview.MyX5WebView;

import com.rxjava.rxlife.RxLife;

import app.ErrorConsumer;
import app.ResponseDecoder;

import app.util.CryptoUtil;
import app.util.FileUtils;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import java.lang.ref.WeakReference;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * Base screen for web content; subclasses inherit the bridge, upload handling and lifecycle
 * cleanup.
 */
public class BaseX5WebViewActivity extends BaseActivity {

    /**
     * Read from the Intent at start. CustomWebViewClient replaces it with each new address it
     * intercepts, so later reloads and urlMatches use the most recent address.
     */
    public String url;
    public String title;
    public MyX5WebView webView;
    @BindView(R.id.pb)
    public ProgressBar pb; // 进度条

    public boolean pageFlag = false;
    /**
     * Pending single-Uri upload callback; whichever handler answers it sets it back to null.
     */
    public ValueCallback<Uri> uploadMessage;
    /**
     * Pending multi-Uri callback stored by onShowFileChooser. It is answered with null, an empty
     * array or the picked Uris, then cleared.
     */
    public ValueCallback<Uri[]> uploadMessageLollipop;
    /**
     * Output location given to the camera intent. It is also used as the result when the camera
     * returns RESULT_OK without a data Intent.
     */
    public android.net.Uri cameraImageUri;
    public android.app.AlertDialog.Builder chooserDialogBuilder;

    @BindView(R.id.ll_web)
    public FrameLayout llWeb;

    /**
     * True after a page whose address contains url finishes; false again when such a page starts
     * loading.
     */
    public boolean urlMatched;

    @Override
    public int initLayout() {
        // Portrait is locked before the layout id is returned to the base class.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return R.layout.activity_base_x5webview;
    }

    /**
     * Registered as h5ToAppActionApi in initView. Its methods are called from a WebView thread,
     * not the UI thread.
     */
    public class JsBridge {

        /**
         * js调用的方法
         */
        @JavascriptInterface
        public void h5ToAppAction(String params) {
            LogUtil.debug("---------------------------"  + params);
            // A numeric argument such as "42" is an activity id: it is saved under ACTIVITY_ID and
            // queried on the UI thread, because queryAuthority shows loading UI. Anything else is
            // passed to saveCompressedImage as an image source.
            if (StringUtil.isNumeric(params)) {
                Integer id = Integer.parseInt(params);
                SpUtil.putInt(activity, "ACTIVITY_ID", id);
                runOnUiThread(() -> queryAuthority(id));
            } else {
                FileUtils.saveCompressedImage(params);
            }
        }
    }

    /**
     * Each call makes a fresh random key. The JSON body carrying the id is encrypted with that
     * key, and the key itself is RSA-encrypted with the public key; both go as fields of one JSON
     * post. Results are observed on the main thread and bound to this activity's lifecycle through
     * RxLife.
     */
    public final void queryAuthority(Integer id) {
        String randomKey = StringUtil.generateKey();
        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson(SpaceManageUtil.getViewAuthority);
            request.add("encrypted", RsaUtils.encryptPublic(randomKey));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseActivityIdReq(id)), randomKey));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo ->
                            handleAuthorityResponse(decodeInfo),
                            (ErrorConsumer) errorInfo -> handleAuthorityError(errorInfo));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the encrypted envelope into a Response, and only code 200 goes further. Role type 1
     * opens space management, 2 opens space appointment, and any other type shows a no-permission
     * toast. For other codes the only effect is hiding the loading indicator.
     */
    private void handleAuthorityResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        if (response.getCode() == 200) {
            BaseAuthorityRsp baseAuthorityRsp = ResponseDecoder.parse(response.getData(), BaseAuthorityRsp.class);
            WeakReference<BaseAuthorityRsp> reference = new WeakReference<>(baseAuthorityRsp);
            int roleType = reference.get().getType();
            switch (roleType) {
                case 1:
                    IntentHelper.startActivity(activity, SpaceManageActivity.class);
                    break;
                case 2:
                    IntentHelper.startActivity(activity, SpaceAppointmentActivity.class);
                    break;
                default:
                    ToastUtil.showLongToast("当前角色暂无查看权限");
                    break;
            }

        }
    }

    /**
     * Failure path: hides loading, then lets the ErrorInfo display itself.
     */
    private void handleAuthorityError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    public class CustomWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.debug("shouldOverrideUrlLoading----------" + url);
            // An address that differs from url, ignoring case, becomes the new url and is loaded
            // here; returning true stops the WebView from loading it a second time. The same
            // address returns false and loads normally.
            if (!BaseX5WebViewActivity.this.url.equalsIgnoreCase(url)) {
                BaseX5WebViewActivity.this.url = url;
                view.loadUrl(BaseX5WebViewActivity.this.url);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (urlMatches(url)) {
                urlMatched = true;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (urlMatches(url)) {
                urlMatched = false;
            }
        }

    }

    public final boolean urlMatches(String url) {
        return url.toLowerCase().contains(BaseX5WebViewActivity.this.url.toLowerCase());
    }

    public class CustomWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView webView, int progress) {
            LogUtil.debug("onProgressChanged----------" + progress);
            // At 100 the bar is hidden; any lower value shows it and sets it to that value.
            if (progress == 100) {
                pb.setVisibility(View.GONE);
            } else {
                pb.setVisibility(View.VISIBLE);
                pb.setProgress(progress);
            }

        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // The page title goes to the toolbar only. The title field keeps the Intent value, so
            // closeIfCustomerService still compares against it.
            setmTitle(title);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String captureType) {
            super.openFileChooser(uploadFile, acceptType, captureType);
            LogUtil.debug("openFileChooser----------" + acceptType);
        }

        /**
         * The callback is stored before branching. The first accept type decides the path: a video
         * type starts capture, and everything else, images included, gets the camera/gallery
         * dialog. Returning true means the app takes over answering the callback.
         */
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            LogUtil.debug("onShowFileChooser----------" + pageFlag);
            uploadMessageLollipop = filePathCallback;
            if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null && fileChooserParams.getAcceptTypes().length > 0) {
                final String types = fileChooserParams.getAcceptTypes()[0];
                if (types.contains("image")) {
                    showChooserDialog();
                } else if (types.contains("video")) {
                    launchVideoCapture();
                } else {
                    showChooserDialog();
                }
            }
            return true;
        }
    }

    /**
     * Sends null to whichever pending callback exists so the page's file input is released, then
     * clears it. It is also called directly when the camera permission is denied.
     */
    public class ChooserCancelListener implements android.content.DialogInterface.OnCancelListener {
        @Override
        public void onCancel(android.content.DialogInterface dialog) {
            if (uploadMessage != null) {
                uploadMessage.onReceiveValue(null);
                uploadMessage = null;
            }
            if (uploadMessageLollipop != null) {
                uploadMessageLollipop.onReceiveValue(null);
                uploadMessageLollipop = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the gallery picker or the camera. The multi-Uri callback goes to
        // handleFileChooserResult; the single one gets the data Uri, or null when cancelled.
        if (requestCode == 100) {
            if (uploadMessage != null || uploadMessageLollipop != null) {
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (uploadMessageLollipop != null) {
                    handleFileChooserResult(requestCode, resultCode, data);
                } else if (uploadMessage != null) {
                    uploadMessage.onReceiveValue(result);
                    uploadMessage = null;
                }
            }
        } else if (requestCode == 120) {
            if (uploadMessage != null || uploadMessageLollipop != null) {
                Uri result = data != null && resultCode == RESULT_OK ? data.getData() : null;
                if (uploadMessageLollipop != null) {
                    if (resultCode == RESULT_OK) {
                        uploadMessageLollipop.onReceiveValue(new Uri[]{result});
                        uploadMessageLollipop = null;
                    } else {
                        uploadMessageLollipop.onReceiveValue(new Uri[]{});
                        uploadMessageLollipop = null;
                    }
                } else if (uploadMessage != null) {
                    if (resultCode == RESULT_OK) {
                        uploadMessage.onReceiveValue(result);
                        uploadMessage = null;
                    } else {
                        uploadMessage.onReceiveValue(Uri.EMPTY);
                        uploadMessage = null;
                    }
                }

            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public final void handleFileChooserResult(int requestCode, int resultCode, android.content.Intent intent) {
        // The guard repeats the caller's checks, so only request 100 with a pending callback is
        // handled.
        if (requestCode != 100 || uploadMessageLollipop == null) {
            return;
        }
        Uri[] results = null;
        // A result other than RESULT_OK leaves results null, and null is what the callback then
        // receives.
        if (resultCode == RESULT_OK) {
            // With no data Intent, the camera has written its picture to cameraImageUri.
            if (intent == null) {
                results = new Uri[]{cameraImageUri};
            } else {
                String dataString = intent.getDataString();
                android.content.ClipData clipData = intent.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        android.content.ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }
                }
                // When both are present, a data string replaces the clip items. When neither is
                // present, the camera Uri is used.
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                if (results == null)
                    results = new Uri[]{cameraImageUri};
            }
        }
        uploadMessageLollipop.onReceiveValue(results);
        uploadMessageLollipop = null;
    }

    public final void launchVideoCapture() {
        android.content.Intent videoIntent = new android.content.Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        // Extras ask for quality 1 and a 10-second limit; the result comes back as request 120.
        videoIntent.putExtra("android.intent.extra.videoQuality", 1);
        videoIntent.putExtra("android.intent.extra.durationLimit", 10);
        startActivityForResult(videoIntent, 120);
    }

    @SuppressLint("IntentReset")
    public final void showChooserDialog() {
        // The builder is rebuilt on every call. Item 0 (camera) first prepares a temp Uri and
        // requests permissions, then continues in onRequestPermissionsResult. Item 1 opens an
        // image picker that returns as request 100.
        chooserDialogBuilder = new android.app.AlertDialog.Builder((this));
        chooserDialogBuilder.setTitle("选择");
        // Back or an outside tap answers pending callbacks through the cancel listener. Picking an
        // item only dismisses the dialog, so the chosen flow must answer them.
        chooserDialogBuilder.setOnCancelListener(new ChooserCancelListener());
        final CharSequence[] options = {"相机", "相册"};
        chooserDialogBuilder.setItems(options, new android.content.DialogInterface.OnClickListener() {
            public void onClick(android.content.DialogInterface dialog, int which) {
                if (which == 0) {
                    cameraImageUri = FileUtils.getTempImageUri(BaseX5WebViewActivity.this);
                    ActivityCompat.requestPermissions(BaseX5WebViewActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            1);
                } else if (which == 1) {
                    android.content.Intent i = new android.content.Intent(Intent.ACTION_GET_CONTENT);
                    i.addCategory(android.content.Intent.CATEGORY_OPENABLE);
                    i.setType("image/*");
                    startActivityForResult(android.content.Intent.createChooser(i, "File Browser"), 100);
                }
                dialog.dismiss();
            }
        });
        chooserDialogBuilder.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first grant result, CAMERA, is checked, and a denial cancels the pending
        // upload. When it is granted, the capture writes to cameraImageUri and returns as request
        // 100, the same code the gallery picker uses.
        if (requestCode == 1) {
            if (grantResults.length == 0 || grantResults[0] != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                new ChooserCancelListener().onCancel(null);
                return;
            }
            android.content.Intent captureIntent = new android.content.Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // On API 24 and above, the read-URI grant flag is added for the content Uri passed
                // as output.
                captureIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(captureIntent, 100);
        }
    }


    @Override
    public void initView() {
        // Both values come from extras set by the launcher; either may be null if it was not
        // supplied.
        url = getIntent().getStringExtra(IntentHelper.stringExtra);
        title = getIntent().getStringExtra(IntentHelper.string2Extra);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The WebView is built in code rather than from the layout and fills the llWeb container.
        webView = new MyX5WebView(this);
        webView.setLayoutParams(params);
        llWeb.addView(webView);

        setmTitle(title);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());
        // The bridge is registered before the first loadUrl, so the initial page can already call
        // it.
        webView.addJavascriptInterface(new JsBridge(), "h5ToAppActionApi");
        webView.loadUrl(url);

        // The video parameters are sent only when the extension object exists.
        if (webView.getX5WebViewExtension() != null) {
            android.os.Bundle data = new android.os.Bundle();
            data.putBoolean("standardFullScreen", false);
            data.putBoolean("supportLiteWnd", false);
            data.putInt("DefaultVideoScreen", 2);
            webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }

        // Toolbar back may first finish for the customer-service title, then steps back through
        // the history or finishes.
        tb_left_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeIfCustomerService();
                if (webView.canGoBack())
                    webView.goBack();
                else
                    finish();
            }
        });

        // A long press on an image or image link offers saving it. Returning false lets the
        // default long-press handling still run.
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                final WebView.HitTestResult hitTestResult = webView.getHitTestResult();
                String url = hitTestResult.getExtra();
                LogUtil.debug("onLongClick", String.valueOf(url));
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE ||
                        hitTestResult.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    new AlertDialog.Builder(BaseX5WebViewActivity.this).setItems(new String[]{"保存图片到本地"}, (dialog1, which) -> {
                        String picUrl = hitTestResult.getExtra();
                        if (which == 0) {
                            FileUtils.saveCompressedImage(picUrl);
                        }

                    }).show();
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        // A true event on this key reloads url, which may since have been replaced by navigation;
        // false or null events are ignored.
        LiveEventBus.get("SpaceAppointmentCreateActivity", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean aBoolean) {
                if (aBoolean) {
                    if (webView != null) {
                        webView.loadUrl(url);//刷新页面
                    }
                }
            }
        });

        LiveEventBus.get("SpaceAppointmentCreateActivity", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean aBoolean) {
                if (aBoolean) {
                    if (webView != null) {
                        webView.loadUrl(url);//刷新页面
                    }
                }
            }
        });
        // After a true event, the toast shows the download location built from
        // FileUtils.getRootDir().
        LiveEventBus.get("FileUtils", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable final Boolean aBoolean) {
                if (aBoolean) {
                    ToastUtil.showLongToast("文件已下载至" + FileUtils.getRootDir() + "file目录下");
                }
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            // JavaScript timers are paused while the activity is in the background; onResume
            // restarts them.
            webView.pauseTimers();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.resumeTimers();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Loads a blank page, detaches from the parent, clears data and then destroys. Setting
            // the field to null makes the null checks in the lifecycle and key handlers skip the
            // WebView afterwards.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ViewGroup webParent = (ViewGroup) webView.getParent();
            if (webParent != null) {
                webParent.removeView(webView);
            }
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Runs for every key, not just back. Back steps through the history first; at the root it
        // calls finish but still falls through to super.
        closeIfCustomerService();
        if (webView != null) {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public final void closeIfCustomerService() {
        // The constant is compared first, so a null title just returns false instead of throwing.
        if ("智能客服".equals(title)) {
            finish();
        }
    }

}
