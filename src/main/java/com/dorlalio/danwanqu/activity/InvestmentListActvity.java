/*
 * Shows a paged notice list with pull-to-refresh and loading on scroll. It reads from one of two
 * endpoints, chosen by the "type" extra. A refresh resets pageNo to 1, while a load-more keeps it;
 * both go through request, which sends an encrypted page request and numbers it with
 * listRequestSeq. Only the reply whose number is still current reaches onDataLoaded or
 * onRequestError, which reset the spinner and load-more state; onDataLoaded replaces or appends
 * rows and advances pageNo. Tapping a row opens InvestmentDetailActivity with the notice and the
 * type.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BasePageReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetNoticeListRsp;
import com.dorlalio.danwanqu.bean.NoticeBean;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.NoticeAdapter;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class InvestmentListActvity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Endpoint path, set once in initView from type; every request from this screen posts to it.
     */
    public String url;
    public NoticeAdapter adapter;
    /**
     * Page to ask for next. onRefresh resets it to 1 and only onDataLoaded advances it, so a
     * failed load-more asks for the same page again.
     */
    public int pageNo = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;

    /**
     * Stays "1" when the intent has no extras. "1" selects the investment endpoint and any other
     * value the announcement endpoint; the value is also forwarded to the detail screen.
     */
    public String type = "1";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            type = extras.getString("type");
        }

        if (type.equals("1")) {
            setmTitle("招商管理");
            url = "/park/app/callMerchants/list";
        } else {
            setmTitle("物业公告");
            url = "park/app/announcement/list";
        }
        swipeRefreshLayout.setBackgroundColor(getColorById(R.color.bg_gray));
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Loads start on their own when the end of the list is reached, even if the first page
        // does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeBean item = (NoticeBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("notice", item);
            bundle.putString("type", type);
            IntentHelper.startActivityWithBundle(this, InvestmentDetailActivity.class, bundle);
        });

        // The first load starts as soon as the views are set up, with the spinner shown.
        onRefresh();
    }

    public final void onLoadMore() {
        // A load-more hides the pull spinner but leaves pageNo as onDataLoaded left it, so it asks
        // for the next page.
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    public final void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Load-more is switched off while page 1 reloads, so a scroll cannot start a page request
        // on top of it.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        request();
    }

    public final void request() {
        String key = StringUtil.generateKey();

        BasePageReq req = new GetNoticeListRsp();
        req.setPageNo(pageNo);
        // Each request takes a new number, and a reply is dropped unless its number is still the
        // latest. Example: a load-more runs as 3, a refresh starts as 4, then reply 3 arrives; 3
        // != 4, so old rows are not appended after the list was reset.
        final int seq = ++listRequestSeq;

        // the key is sent encrypted, the request body is encrypted with that key
        RxHttpJsonParam httpRequest = RxHttp.postJson(url);
        httpRequest.add("encrypted", RsaUtils.encryptPublic(key));
        httpRequest.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
        // The reply is read as DecodeInfo on an IO thread and handled on the main thread, and the
        // subscription is tied to this activity's lifecycle.
        ObservableLife observable = (ObservableLife) httpRequest.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this));
        observable.subscribe((io.reactivex.functions.Consumer<DecodeInfo>) info -> {
            if (seq == listRequestSeq) onDataLoaded(info);
        }, (ErrorConsumer) error -> {
            if (seq == listRequestSeq) onRequestError(error);
        });
    }

    @Override
    public void initData() {

    }

    private void onDataLoaded(DecodeInfo decodeInfo) throws Exception {
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        List<NoticeBean> list = ResponseDecoder.parseList(response.getData(), NoticeBean.class);
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Page 1 replaces the whole list; later pages are appended.
        if (pageNo == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }

        // Fewer than 10 rows counts as the last page. With 7 rows, loadMoreEnd stops further
        // loads; with 10 rows, loadMoreComplete lets the next scroll ask for the following page.
        if (list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }

        pageNo++;
    }

    private void onRequestError(ErrorInfo errorInfo) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Load-more is re-enabled and marked failed so the footer shows the failed state, and
        // pageNo is left as it was.
        adapter.getLoadMoreModule().loadMoreFail();
        errorInfo.show();
    }

}
