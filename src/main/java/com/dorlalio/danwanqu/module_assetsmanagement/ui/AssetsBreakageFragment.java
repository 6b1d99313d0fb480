/*
 * Shows a pull-to-refresh, auto-paging list of breakage records fetched from the server, and opens
 * a detail screen when a row is tapped. Every page request goes through request(): the delayed
 * load in onStart, the swipe gesture and the adapter's load-more trigger. request() encrypts a
 * page request and posts it. Replies are decoded in handleListResponse, which replaces or appends
 * rows depending on page and then advances page. The page counter, the request sequence number and
 * the adapter's load-more state are shared by all of these paths.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.BasePageReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsBreakageAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBreakageListRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class AssetsBreakageFragment extends BaseFragment {

    /**
     * Passed to the adapter as its initial data when the list is built in initRv.
     */
    private List<GetAssetsBreakageListRsp> breakageListRsps = new ArrayList<>();
    /**
     * Next page to request. A refresh resets it to 1, and each applied reply advances it by one.
     * It is left unchanged on error, so the same page is asked for again.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    private AssetsBreakageAdapter assetsBreakageAdapter;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    @Override
    public int initLayout() {
        return R.layout.fragment_assets_breakage;
    }

    @Override
    public void initData(Context mContext) {
    }

    @Override
    public void initView(View rootView) {
        initRv();
    }

    /**
     * Reads the tapped row from the adapter and hands its id to the detail screen; the cast
     * assumes every item is a GetAssetsBreakageListRsp.
     */
    private void openBreakageDetail(BaseQuickAdapter adapter, View view, int position) {
        GetAssetsBreakageListRsp listRsp = (GetAssetsBreakageListRsp) adapter.getItem(position);
        IntentHelper.startWithId(getContext(), AssetsBreakageDetailActivity.class, listRsp.getId());
    }

    /**
     * Clears the spinner and marks the load-more footer as failed. Load-more is re-enabled first
     * because a refresh turned it off. page keeps its value.
     */
    private void handleListError(ErrorInfo errorInfo) throws Exception {
        sfl.setRefreshing(false);
        assetsBreakageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        assetsBreakageAdapter.getLoadMoreModule().loadMoreFail();
        errorInfo.show();
    }

    /**
     * Runs on the main thread once the onStart delay ends; setRefreshing does not call the refresh
     * listener, so onRefresh is called directly.
     */
    private void startRefreshing(Long t) throws Exception {
        sfl.setRefreshing(true);
        onRefresh();
    }

    private void handleListResponse(DecodeInfo decodeInfo) throws Exception {
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        List<GetAssetsBreakageListRsp> sfRsps = ResponseDecoder.parseList(response.getData(), GetAssetsBreakageListRsp.class);
        sfl.setRefreshing(false);
        assetsBreakageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 means a refresh, so all rows are replaced; any later page is appended to the rows
        // already shown.
        if (page == 1) {
            assetsBreakageAdapter.setList(sfRsps);
        } else {
            assetsBreakageAdapter.addData(sfRsps);
        }
        // 根据本页条数判断是否还有更多
        if (sfRsps.size() < 10) {
            assetsBreakageAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            assetsBreakageAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // Example: a first reply of 10 rows calls loadMoreComplete and moves page to 2, so
        // reaching the list end asks for page 2; a reply of 7 rows calls loadMoreEnd and the
        // footer stops asking.
        page++;
    }

    private void initRefreshLayout() {
        // 给下拉刷新设置刷新监听器
        sfl.setOnRefreshListener(() -> onRefresh());
    }

    private void onRefresh() {
        // Load-more is off while a refresh is in flight so the list end cannot start a second
        // request; both reply handlers turn it back on.
        assetsBreakageAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void onLoadMore() {
        // The spinner is dropped because this is a load-more, not a refresh; page already points
        // at the page after the last applied reply.
        sfl.setRefreshing(false);
        assetsBreakageAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void initLoadMore() {
        assetsBreakageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        assetsBreakageAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen.
        assetsBreakageAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        assetsBreakageAdapter.setOnItemClickListener((adapter, view, position) -> openBreakageDetail(adapter, view, position));
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        // The adapter must exist before the two init calls below, since every listener they set
        // goes through it.
        assetsBreakageAdapter = new AssetsBreakageAdapter(getContext(), breakageListRsps);
        rv.setAdapter(assetsBreakageAdapter);
        initRefreshLayout();
        initLoadMore();
    }

    private void loadData() {
        // Waits 500 ms, then starts a refresh on the main thread; RxLife ties the timer to this
        // fragment's lifecycle.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(t -> startRefreshing(t));
    }

    private void request() {
        String key = StringUtil.generateKey();
        BasePageReq listReq = new BasePageReq();
        listReq.setPageNo(page);
        // Each call takes a new sequence number, and a reply is applied only if no later request
        // has started since. Example: a load-more gets 3, then a pull refresh gets 4, so the late
        // reply to 3 is dropped and cannot append onto the refreshed list.
        final int seq = ++listRequestSeq;
        try {
            // The body carries two fields: the random key encrypted with RSA, and the JSON page
            // request encrypted with that key.
            RxHttpJsonParam builder = RxHttp.postJson(AssetsManagementUtil.getFrmlossList);
            //存入加密的key
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            //存入加密的数据
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(listReq), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> {
                        if (seq == listRequestSeq) handleListResponse(decodeInfo);
                    }, (ErrorConsumer) errorInfo -> {
                        if (seq == listRequestSeq) handleListError(errorInfo);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so coming back to it reloads the list from page 1.
        loadData();
    }
}
