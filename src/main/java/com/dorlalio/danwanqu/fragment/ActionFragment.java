/*
 * Shows a web page inside a fragment. initView builds a MyX5WebView at runtime, puts it into the
 * bound llWeb container, loads a page whose query carries the token saved under USER_TOKEN, and
 * wires the toolbar to it. The page title replaces the toolbar text, the left icon shows only
 * while the view has history, and tapping the icon steps back. The lifecycle overrides pause and
 * resume the view's timers and tear the view down in onDestroy, after which webView is null.
 */
package com.dorlalio.danwanqu.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.widget.X5webview.MyX5WebView;

import app.util.SpUtil;

public class ActionFragment  extends BaseFragment {


    @BindView(R.id.ll_web)
    public LinearLayout llWeb;

    /**
     * Not bound by ButterKnife. It is created in initView and set to null in onDestroy, which is
     * why the click handler checks it.
     */
    public MyX5WebView webView;



    // 在此地址时不再后退
    public String homeUrl = "";

    @BindView(R.id.tb_title_tv)
    public TextView tbTitleTv;
    @BindView(R.id.tb_left_iv)
    public ImageView tbLeftIv;
    @BindView(R.id.tb_left_tv)
    public TextView tbLeftTv;
    @BindView(R.id.tb_left_ll)
    public LinearLayout tbLeftLl;
    @BindView(R.id.tb_right_tv)
    public TextView tbRightTv;
    @BindView(R.id.tb_right_iv)
    public ImageView tbRightIv;
    @BindView(R.id.tb_right_ll)
    public LinearLayout tbRightLl;


    @Override
    public int initLayout() {
        return R.layout.fragment_action;
    }

    @Override
    public void initView(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The application context is passed so the web view does not hold the hosting activity.
        // llWeb must already be bound at this point.
        webView = new MyX5WebView(getActivity().getApplicationContext());
        webView.setLayoutParams(layoutParams);
        llWeb.addView(webView);
        tbTitleTv.setText("活动");
        tbLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView == null) {
                    return;
                }
                // Back steps only when history exists and the current URL differs from homeUrl.
                // With homeUrl left as an empty string the URL test passes for any real page, so
                // canGoBack alone decides.
                if (webView.canGoBack() && !homeUrl.equals(webView.getUrl())) {
                    webView.goBack();
                }
            }
        });
        webView.loadUrl("https://park.example/h5/activity_yq_list.html?token=" + SpUtil.getString2("USER_TOKEN"));
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageCommitVisible(WebView view, String url) {
                super.onPageCommitVisible(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                // This runs for every resource a page loads, so the icon's visibility is rechecked
                // often and follows canGoBack as navigation changes.
                if (view.canGoBack()) {
                    tbLeftIv.setVisibility(View.VISIBLE);
                } else {
                    tbLeftIv.setVisibility(View.GONE);
                }
                super.onLoadResource(view, url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                tbTitleTv.setText(title);
            }
        });
    }


    @Override
    public void initData(Context context) {
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Teardown runs in this order: blank the content, detach from the parent, clear cache,
            // history and form data, then destroy. Destroy comes last because the earlier calls
            // need a live view.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.clearCache(true);
            webView.clearHistory();
            webView.clearFormData();
            webView.destroy();
            webView = null;
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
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

}
