/*
 * Lists the space bookings awaiting review, ten to a page. On every start it waits 500 ms, shows
 * the refresh spinner and reloads page 1; a swipe does the same, and reaching the list end asks
 * for the next page. Every list request is encrypted with a fresh key and tagged with a sequence
 * number, so only the newest reply or error reaches the adapter. page holds the next page to ask
 * for and moves on only when a reply is applied. Tapping a row hands the whole row to the detail
 * screen.
 */
package com.dorlalio.danwanqu.module_spacemanage.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BasePageReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;
import com.dorlalio.danwanqu.module_spacemanage.adapter.SpaceManageAdapter;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * 空间审批: the space bookings to review, paged by 10 with swipe-to-refresh. A row opens its
 * detail screen.
 */
public class SpaceManageActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The next page to request: onRefresh resets it to 1 and onDataLoaded adds one per applied
     * reply, so after page 1 loads it holds 2 for the next load-more.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    private SpaceManageAdapter adapter;
    private List<GetMeetingRoomRsp> rsps = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    public void initView() {
        setmTitle("空间审批");
        recyclerView = findViewById(R.id.recyclerView);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SpaceManageAdapter(this, rsps);
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more can fire even when the rows do not fill the screen; a short page then stops it
        // through loadMoreEnd.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initData() {
    }

    /**
     * Runs on every start, so a return from the detail screen reloads from page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        // RxLife ties the timer to this activity, so the delayed refresh is dropped if the screen
        // goes away first.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::refreshAfterDelay);
    }

    private void refreshAfterDelay(Long aLong) throws Exception {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    private void onRefresh() {
        // Load-more stays off while page 1 loads; onDataLoaded or onDataError turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void onLoadMore() {
        // A load-more hides any swipe spinner, so only one loading indicator shows.
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * Each call draws a new random key. That key encrypts the JSON body under "requestData" and
     * is itself RSA-encrypted under "encrypted".
     */
    private void request() {
        String key = StringUtil.generateKey();
        BasePageReq req = new BasePageReq();
        req.setPageNo(page);
        // Any later request raises the counter, so an older, slower reply is ignored. Without
        // this, a page 2 reply that arrives after a refresh has reset page to 1 would replace the
        // fresh list and move page on.
        final int seq = ++listRequestSeq;
        try {
            RxHttp.postJson(SpaceManageUtil.getReviewPage)
                    .add("encrypted", RsaUtils.encryptPublic(key))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(info -> {
                        if (seq == listRequestSeq) onDataLoaded(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) onDataError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 replaces the list and later pages append to it. Fewer than 10 rows marks the last
     * page.
     */
    private void onDataLoaded(DecodeInfo info) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        List<GetMeetingRoomRsp> datas = ResponseDecoder.parseList(
                ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData(),
                GetMeetingRoomRsp.class);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (page == 1) {
            adapter.setList(datas);
        } else {
            adapter.addData(datas);
        }
        // For example, 7 rows end paging. Exactly 10 rows ask for one more page, and if that page
        // comes back empty, paging ends then.
        if (datas.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        page++;
    }

    private void onDataError(ErrorInfo info) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // page is left unchanged here, so the next load-more asks for the same page again.
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

    /**
     * SpaceManageDetailActivity reads the whole row from the object extra.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetMeetingRoomRsp info = (GetMeetingRoomRsp) adapter.getItem(position);
        IntentHelper.startWithObject(activity, SpaceManageDetailActivity.class, info);
    }
}
