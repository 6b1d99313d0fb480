/*
 * Shows a paged list of visitor invitations filtered by the visitStatus argument, fetching each
 * page from the server with an encrypted request. onStart waits 500 ms and then calls onRefresh,
 * which resets page to 1; a pull-to-refresh does the same, and scrolling to the end calls
 * onLoadMore for the next page. Both paths end in request(), whose replies pass the requestGen
 * check before reaching onListLoaded or onListFailed. Those handlers replace or extend the
 * adapter's rows and advance page or leave it unchanged.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_visitorinvite.adapter.VisitorInviteAdapter;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteListReq;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteListRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class VisitorInviteFragment extends BaseFragment {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    private VisitorInviteAdapter visitorInviteAdapter;
    private List<GetVisitorInviteListRes> list = new ArrayList<>();
    /**
     * The next page to request. It becomes 1 on refresh, rises by one after each successful reply
     * and stays the same on failure, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /**
     * Read from the "visitStatus" argument and 0 when it is absent. It is sent with every request,
     * and only status 0 lets a tapped row open its detail screen.
     */
    private int visitStatus;
    /** Advanced by each list request so that only the reply to the latest one is applied. */
    private int requestGen;

    @Override
    public int initLayout() {
        return R.layout.fragment_visitor_invite;
    }

    @Override
    public void initData(Context context) {
        if (list != null) list.clear();
    }

    @Override
    public void initView(View view) {
        if (getArguments() != null)
            visitStatus = getArguments().getInt("visitStatus");
        initRv();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    private void loadData() {
        // Runs on every onStart, so returning to this fragment reloads page 1. RxLife ties the
        // subscription to this fragment.
        Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this)).subscribe(this::onTimerTick);
    }


    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        visitorInviteAdapter = new VisitorInviteAdapter(getContext(), list);
        rv.setAdapter(visitorInviteAdapter);
        initRefreshLayout();
        initLoadMore();
    }

    /**
     * 弧线刷新
     */
    private void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    /**
     * 加载更多
     */
    private void initLoadMore() {
        visitorInviteAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // 是否自动开始请求
        visitorInviteAdapter.getLoadMoreModule().setAutoLoadMore(true);
        // Also lets load-more fire when the first page does not fill the screen.
        visitorInviteAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        visitorInviteAdapter.setOnItemClickListener(this::openDetail);
    }

    private void onLoadMore() {
        // Stops any pull-refresh spinner. page already points past the last page loaded.
        sfl.setRefreshing(false);
        visitorInviteAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh() {
        // Turns load-more off while page 1 reloads; both reply handlers turn it back on.
        visitorInviteAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    /**
     * 条目点击
     */
    private void openDetail(BaseQuickAdapter adapter, View view, int position) {
        if (visitStatus == 0) {
            GetVisitorInviteListRes info = (GetVisitorInviteListRes) adapter.getItem(position);
            IntentHelper.startWithId(getContext(), VisitorInviteDetailActivity.class, info.getId());
        }
    }

    /**
     * 延时后自动刷新
     */
    private void onTimerTick(Long x) throws Exception {
        // Shows the spinner by hand, because this refresh was not started by a pull gesture.
        sfl.setRefreshing(true);
        onRefresh();
    }

    /**
     * 请求
     */
    private void request() {
        String key = StringUtil.generateKey();
        // A reply counts only if no newer request has started. For example, a refresh sent while a
        // load-more is pending makes the load-more reply stale, so it neither appends rows nor
        // advances page.
        final int gen = ++requestGen;
        GetVisitorInviteListReq req = new GetVisitorInviteListReq();
        req.setPageNo(page);
        req.setVisitStatus(visitStatus);
        try {
            RxHttpJsonParam builder = RxHttp.postJson("/park/app/visitor/list");
            // Each request gets a fresh key. The key is sent encrypted with
            // RsaUtils.encryptPublic, and CryptoUtil encrypts the JSON body with it.
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(res -> {
                        if (gen == requestGen) onListLoaded(res);
                    }, (ErrorConsumer) err -> {
                        if (gen == requestGen) onListFailed(err);
                    });
        } catch (Exception e) {
            // Here no request is sent, but requestGen has already moved on, so any reply still
            // pending is dropped.
            e.printStackTrace();
        }
    }

    /**
     * 接口成功相关
     */
    private void onListLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        List<GetVisitorInviteListRes> mList = ResponseDecoder.parseList(
                ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData(),
                GetVisitorInviteListRes.class);
        sfl.setRefreshing(false);
        visitorInviteAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces the rows and later pages append to them.
        if (page == 1) {
            visitorInviteAdapter.setList(mList);
        } else {
            visitorInviteAdapter.addData(mList);
        }
        // A reply with fewer than 10 rows ends load-more. For example, 23 records arrive as 10, 10
        // and 3; the third reply calls loadMoreEnd and page becomes 4.
        if (mList.size() < 10) {
            visitorInviteAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            visitorInviteAdapter.getLoadMoreModule().loadMoreComplete();
        }
        page++;
    }

    /**
     * 接口失败相关
     */
    private void onListFailed(ErrorInfo errorInfo) throws Exception {
        sfl.setRefreshing(false);
        visitorInviteAdapter.getLoadMoreModule().setEnableLoadMore(true);
        visitorInviteAdapter.getLoadMoreModule().loadMoreFail();
        errorInfo.show();
    }
}
