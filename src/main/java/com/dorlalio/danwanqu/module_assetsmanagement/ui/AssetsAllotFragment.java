/*
 * Shows the paged list of transfer orders and reloads it every time the fragment starts. onStart
 * waits 500 ms, turns on the refresh spinner and resets to page 1. request sends the current page
 * number, encrypted, and handleListResponse replaces the list on page 1 or appends to it on later
 * pages, then moves page forward. Pull-to-refresh and scroll-to-end load-more both go through
 * request, and listRequestSeq makes sure only the reply to the newest request is applied. Tapping
 * an item opens its detail page.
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
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsAllotAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotListRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**

 * 资产-调拨申请-调拨列表

 */
public class AssetsAllotFragment extends BaseFragment {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    private List<GetAssetsAllotListRsp> breakageListRsps = new ArrayList<>();
    //当前分页
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    private AssetsAllotAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_assets_allot;
    }

    @Override
    public void initView(View view) {
        //初始化recycle
        initRv();
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // Running this in onStart reloads the list when the user comes back from the detail page.
        loadData();
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> {
            onRefresh();
        });
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetAssetsAllotListRsp item = (GetAssetsAllotListRsp) adapter.getItem(position);
        IntentHelper.startWithId(getContext(), GetAssetsAllotDetailActivity.class, item.getId());
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        adapter = new AssetsAllotAdapter(getContext(), breakageListRsps);
        rv.setAdapter(adapter);
        initRefreshLayout();
        initLoadMore();
    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more can fire even when the first page does not fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));

    }

    /**
     * The 500 ms timer is disposed with the fragment through RxLife, so it cannot fire after the
     * view is gone.
     */
    private void loadData() {
        ((ObservableLife) io.reactivex.Observable
                .timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this)))
                .subscribe((Consumer<Long>) time -> onDelayedRefresh(time));
    }

    private void onRefresh() {
        // Load-more is switched off while page is reset to 1, so an append cannot run against the
        // restarted paging.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        //请求网络
        request();
    }

    //调拨
    private void request() {
        String AESKey = StringUtil.generateKey();
        BasePageReq basePageReq = new BasePageReq();
        basePageReq.setPageNo(page);
        // Each call takes a new number. For example, if a load-more sent as 2 is still pending
        // when a refresh sends 3, the late reply for 2 fails seq == listRequestSeq and is ignored,
        // along with any error it raises.
        final int seq = ++listRequestSeq;
        try {
            RxHttpJsonParam builder = RxHttp.postJson(AssetsManagementUtil.getAllocationPage);
            //加密AES key
            String encryptedKey = RsaUtils.encryptPublic(AESKey);
            //参数加密
            String encryptedData = CryptoUtil.encrypt(new Gson().toJson(basePageReq), AESKey);
            builder.add("encrypted", encryptedKey);
            builder.add("requestData", encryptedData);
            ((ObservableLife) builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) info -> {
                        if (seq == listRequestSeq) handleListResponse(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) handleListError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void onLoadMore() {
        // Starting load-more stops any refresh spinner still showing.
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }


    private void handleListResponse(DecodeInfo info) throws Exception {
        // 解密数据
        Response baseResponse = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // 取出data部分
        List<GetAssetsAllotListRsp> rsps = ResponseDecoder.parseList(baseResponse.getData(), GetAssetsAllotListRsp.class);
        //停止刷新并且能加载更多
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // On page 1 the list is replaced; on later pages the rows are appended.
        if (page == 1) {
            adapter.setList(rsps);
        } else {
            adapter.addData(rsps);
        }
        //加载更多设置
        if (rsps.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        page++;
    }

    private void handleListError(ErrorInfo info) throws Exception {
        //停止刷新并且能加载更多
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // page is not advanced on failure, so a retry asks for the same page again.
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

    private void onDelayedRefresh(Long ms) throws Exception {
        sfl.setRefreshing(true);
        onRefresh();
    }

}
