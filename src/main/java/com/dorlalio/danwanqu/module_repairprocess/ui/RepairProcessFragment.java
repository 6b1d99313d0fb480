/*
 * Lists repair work orders for one handle status in pages, with pull to refresh and automatic
 * load-more. Every resume waits 500 ms and then refreshes from page 1. Refresh and load-more share
 * request, which posts the status and page number encrypted. onListLoaded then replaces or appends
 * rows and advances the page. A sequence counter drops replies from requests that a newer one has
 * overtaken, and tapping a row opens the detail screen with the order id and this list's handle
 * status.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import app.ErrorConsumer;
import com.dorlalio.danwanqu.R;
import app.ResponseDecoder;
import app.ui.adapter.RepairProcessAdapter;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderListReq;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderRes;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/** 报事报修 */
public class RepairProcessFragment extends BaseFragment {


    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    /**
     * Read from the arguments and stays null when none are given; it is sent as is in each list
     * request and passed to the detail screen.
     */
    private Integer handleStatus;
    private RepairProcessAdapter repairProcessAdapter;
    /**
     * Next page to request: reset to 1 by refresh and incremented after each loaded reply.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    /**
     * Backing list handed to the adapter at creation; initData empties it.
     */
    private List<GetRepairOrderRes> processInfos = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_refreshlayout_recycleview;
    }

    @Override
    public void initData(Context context) {
        if (processInfos != null) {
            processInfos.clear();
        }
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent from existing arguments.
            handleStatus = getArguments().getInt("handleStatus");
        }
        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        // The adapter receives the handle status at creation, so handleStatus must be set before
        // initRv runs, as initView does.
        repairProcessAdapter = new RepairProcessAdapter(getContext(), processInfos, handleStatus, false);
        rv.setAdapter(repairProcessAdapter);
        initRefreshLayout();
        initLoadMore();
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> onRefresh());
    }

    private void onRefresh() {
        // Load-more is off during a refresh so reaching the end cannot fire a page request while
        // page 1 loads; onListLoaded turns it back on.
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void initLoadMore() {
        repairProcessAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        repairProcessAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more may fire even when the first page does not fill the screen.
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        repairProcessAdapter.setOnItemClickListener((adapter, view, position) -> openDetail(adapter, view, position));
    }

    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast to GetRepairOrderRes, the type parsed from list replies.
        GetRepairOrderRes res = (GetRepairOrderRes) adapter.getItem(position);
        Intent intent = new Intent(getContext(), RepairProcessDetailActivity.class);
        intent.putExtra(IntentHelper.idExtra, res.getId());
        intent.putExtra("handleStatus", handleStatus);
        startActivity(intent);
    }

    private void onLoadMore() {
        // Stops the refresh spinner so the two loading indicators do not show together.
        sfl.setRefreshing(false);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list after the detail screen rates or finishes an
        // order.
        loadData();
    }

    private void loadData() {
        // Same 500 ms delay as the detail screen; RxLife ends the timer with the fragment's
        // lifecycle.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe((Consumer<Long>) aLong -> onLoadDelayed(aLong));
    }

    private void onLoadDelayed(Long aLong) throws Exception {
        // The spinner is shown by hand because this refresh was not started by a pull.
        sfl.setRefreshing(true);
        onRefresh();
    }

    private void request() {
        String key = StringUtil.generateKey();
        GetRepairOrderListReq req = new GetRepairOrderListReq();
        req.setHandleStatus(handleStatus);
        req.setPageNo(page);
        // Each call takes a new number, and the callbacks compare it to the counter so only the
        // newest request's reply is applied. Example: a load-more with seq 4 still in flight when
        // a refresh takes seq 5 has its reply ignored, so stale rows are not appended to the fresh
        // list.
        final int seq = ++listRequestSeq;
        try {
            RxHttpJsonParam request = RxHttp.postJson("/park/app/workOrder/list");
            request.add("encrypted", RsaUtils.encryptPublic(key));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) info -> {
                        if (seq == listRequestSeq) onListLoaded(info);
                    }, (ErrorConsumer) info -> {
                        if (seq == listRequestSeq) onListError(info);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Page 1 replaces the rows and later pages append. A reply under 10 rows ends load-more;
     * otherwise another page may load. Example: a refresh gets 10 rows and page becomes 2; the
     * next load gets 4, they are appended, load-more ends and page becomes 3.
     */
    private void onListLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        Response r = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        List processInfoList = ResponseDecoder.parseList(r.getData(), GetRepairOrderRes.class);
        sfl.setRefreshing(false);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(true);

        if (page == 1) {
            repairProcessAdapter.setList(processInfoList);
        } else {
            repairProcessAdapter.addData(processInfoList);
        }

        if (processInfoList.size() < 10) {
            repairProcessAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            repairProcessAdapter.getLoadMoreModule().loadMoreComplete();
        }

        page++;
    }

    /**
     * A failure leaves page unchanged, so retrying load-more asks for the same page again.
     */
    private void onListError(ErrorInfo info) throws Exception {
        sfl.setRefreshing(false);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(true);
        repairProcessAdapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

}
