/*
 * Shows a paged, pull-to-refresh list of work orders filtered by the handleStatus from the
 * arguments, and opens a screen for an order when it is tapped. Each onStart waits 500 ms, shows
 * the spinner and reloads page 1, pull-to-refresh does the same at once, and reaching the end asks
 * for the next page. Every fetch goes through request(), whose reply reaches onListLoaded or
 * onRequestFailed. The page counter, a request sequence number and the adapter's load-more state
 * are shared by these paths.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderListReq;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderRes;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.RepairProcessAdapter;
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
import rxhttp.wrapper.param.RxHttpJsonParam;

public class WorkorderDispatchFragment extends BaseFragment {

    private Integer handleStatus;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    /**
     * Number of the page the next request asks for; reset to 1 by a refresh and advanced after
     * each successful load.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    private List<GetRepairOrderRes> processInfos = new ArrayList<>();
    private RepairProcessAdapter repairProcessAdapter;

    private void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
        GetRepairOrderRes processInfo = (GetRepairOrderRes) adapter1.getItem(position);
        // Status 1 opens the dispatch-creation screen and 2 the detail screen, both with the
        // order's id; any other status leaves a tap without effect.
        switch (handleStatus) {
            case 1://待接单 跳转立即派单页面
                IntentHelper.startWithId(getContext(), WorkorderDispatchCreateActivity.class, processInfo.getId());
                break;
            case 2://进行中 跳转详情页面
                IntentHelper.startWithId(getContext(), WorkorderDispatchDetailActivity.class, processInfo.getId());
                break;
        }

    }

    private void startAutoRefresh(Long aLong) throws Exception {
        sfl.setRefreshing(true);
        onRefresh();
    }

    private void onListLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // The reply's encrypted and requestData fields are decoded together into the payload,
        // which is then parsed as a list of orders.
        List<GetRepairOrderRes> list = ResponseDecoder.parseList(
                ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(),
                GetRepairOrderRes.class);
        sfl.setRefreshing(false);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // Page 1 replaces the whole list, so a refresh discards earlier pages; later pages are
        // appended.
        if (page == 1) {
            repairProcessAdapter.setList(list);
        } else {
            repairProcessAdapter.addData(list);
        }

        // A page with fewer than 10 rows is treated as the last: 7 rows end loading for good,
        // while exactly 10 leave the footer ready to fetch the next page.
        if (list.size() < 10) {
            repairProcessAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            repairProcessAdapter.getLoadMoreModule().loadMoreComplete();
        }

        // Advanced only on success, so a failed load-more asks for the same page again.
        page++;
    }

    private void initLoadMore() {
        repairProcessAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        repairProcessAdapter.getLoadMoreModule().setAutoLoadMore(true);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        repairProcessAdapter.setOnItemClickListener((adapter1, view, position) -> onItemClick(adapter1, view, position));
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> onRefresh());
    }



    @Override
    public void initData(Context context) {
        if (processInfos != null) {
            processInfos.clear();
        }
    }

    @Override
    public void initView(View view) {
       if(getArguments()!=null){
           handleStatus = getArguments().getInt("handleStatus");
       }

        initRv();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        repairProcessAdapter = new RepairProcessAdapter(getContext(), processInfos,handleStatus,true);
        rv.setAdapter(repairProcessAdapter);
        initRefreshLayout();
        initLoadMore();
    }

    private void onRequestFailed(ErrorInfo errorInfo) throws Exception {
        sfl.setRefreshing(false);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(true);
        repairProcessAdapter.getLoadMoreModule().loadMoreFail();
        errorInfo.show();
    }

    private void loadData() {
        // The timer is tied to the fragment's lifecycle through RxLife, so a pending delayed
        // refresh is dropped when the fragment goes away.
        Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(aLong -> startAutoRefresh(aLong))
        ;
    }

    private void onLoadMore() {
        sfl.setRefreshing(false);
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh() {
        // Turning load-more off while page 1 loads keeps a scroll from requesting another page at
        // the same time.
        repairProcessAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void request() {
        String dataKey = StringUtil.generateKey();
        GetRepairOrderListReq getRepairOrderListReq = new GetRepairOrderListReq();
        getRepairOrderListReq.setHandleStatus(handleStatus);
        getRepairOrderListReq.setPageNo(page);
        // Captured per request; if a newer request starts before this one answers, the comparisons
        // below drop the older reply. Example: a load-more gets 2, a refresh then gets 3, and the
        // late reply to 2 is ignored.
        final int seq = ++listRequestSeq;
        try {
            String requestData2 = new Gson().toJson(getRepairOrderListReq);
            RxHttpJsonParam builder = RxHttp.postJson("/park/app/workOrder/list");
            // A fresh key per request: it is sent encrypted with the RSA public key, and the JSON
            // body is encrypted with that key.
            builder.add("encrypted", RsaUtils.encryptPublic(dataKey));
            builder.add("requestData", CryptoUtil.encrypt(requestData2, dataKey));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> {
                        if (seq == listRequestSeq) onListLoaded(decodeInfo);
                    }, (ErrorConsumer) errorInfo -> {
                        if (seq == listRequestSeq) onRequestFailed(errorInfo);
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment starts, so returning to it reloads the list from page 1.
        loadData();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_refreshlayout_recycleview;
    }
}
