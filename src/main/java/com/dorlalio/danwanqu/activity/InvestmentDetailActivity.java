/*
 * Shows the detail page of one item, either investment information or a notice. The item comes as
 * the "notice" parcelable and the kind as the "type" extra, where "1" selects the investment
 * endpoint and anything else the notice endpoint. initView configures the WebView and cookies
 * first. initData then fills the title and time and posts the encrypted item id. The decoded
 * reply's contents are loaded into the WebView as HTML.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.GetNoticeListRsp;
import com.dorlalio.danwanqu.bean.NoticeBean;
import com.dorlalio.danwanqu.bean.NoticeDetailBean;

import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.widget.web.CustomWebViewClient;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.StringUtil;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 招商信息详情
 *
 */
public class InvestmentDetailActivity extends BaseActivity {
    //控件
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvTime)
    public TextView tvTime;

    @BindView(R.id.webview)
    public WebView webView;

    /**
     * Replaced by the "type" extra whenever extras exist; only "1" maps to the investment
     * endpoint.
     */
    public String noticeType = "1";
    /**
     * Chosen in initData before requestDetail runs, since the request posts to this path.
     */
    public String apiPath;

    @Override
    public int initLayout() {
        return R.layout.activity_investment_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        WebSettings settings = webView.getSettings();
        //支持JavaScript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        //支持缩放
        settings.setSupportZoom(true);
        // Network images start blocked and are unblocked at the end of setup, so pages render with
        // images.
        settings.setBlockNetworkImage(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        settings.setSaveFormData(true);
        //设置启动地理定位
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
       settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new WebChromeClient());
        // Mixed-content mode is set only on SDK levels above 21.
        if (Build.VERSION.SDK_INT > 21)
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webView.getSettings().setBlockNetworkImage(false);

        // 配置cookie同步
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setAcceptThirdPartyCookies(webView, true);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if(extras != null) {
            noticeType = extras.getString("type");
            NoticeBean notice = extras.getParcelable("notice");
            // Without a notice nothing is shown or requested, and apiPath stays unset.
            if(notice == null) return;

            setmTitle(notice.getTitle());
            tvTitle.setText(notice.getTitle());
            tvTime.setText(notice.getPublishTime());

            if(noticeType.equals("1")) { //招商信息
                apiPath = "park/app/callMerchants/view";
            }else { //通知公告
                apiPath = "park/app/announcement/view";
            }

            // Runs last, after apiPath has been chosen, because requestDetail posts to it.
            requestDetail(notice);
        }

    }

    public final void requestDetail(NoticeBean notice) {
        // 生成动态密钥
        String key = StringUtil.generateKey();
        GetNoticeListRsp req = new GetNoticeListRsp();
        req.setId(notice.getId());

        RxHttpJsonParam builder = RxHttp.postJson(apiPath);
        builder.add("encrypted", RsaUtils.encryptPublic(key));
        builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
        builder.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(d -> onDetailResponse(d), (ErrorConsumer) error -> error.show());
    }

    private void onDetailResponse(DecodeInfo info) throws Exception {
        // 解密返回数据
        Response resp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        String data = resp.getData();
        NoticeDetailBean detail = (NoticeDetailBean) ResponseDecoder.parse(data, NoticeDetailBean.class);
        // A null base URL loads the returned HTML string directly as UTF-8 text/html.
        webView.loadDataWithBaseURL(null, detail.getContents(), "text/html", "utf-8", null);
    }

}
