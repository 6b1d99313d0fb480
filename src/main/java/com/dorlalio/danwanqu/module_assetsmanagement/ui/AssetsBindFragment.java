/*
 * Lists asset bindings in a paged RecyclerView with pull-to-refresh, filtered by an asset name and
 * a room chosen in picker screens. onStart waits 500 ms and then refreshes from page 1. Swipe,
 * load-more and the clear icons also lead into request, which encrypts the filter and page number
 * and posts them. Each reply is decoded into rows that replace the list for page 1 or are appended
 * for later pages, and page then advances. The filter lives in tvBindingAssets' text and in
 * roomId, which are set by LiveEventBus observers keyed by TAG, the same key handed to both
 * pickers.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsBindAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsTypeInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBindListReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBindListRsp;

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
 * 资产绑定
 */

public class AssetsBindFragment extends BaseFragment {
    /**
     * Next page to request. onRefresh resets it to 1, and it advances only after a reply is
     * applied, so a failed load-more retries the same page.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    private AssetsBindAdapter assetsBindAdapter;
    private List<GetAssetsBindListRsp> bindListRes = new ArrayList<>();
    @BindView(R.id.tv_bindingAssets)
    public TextView tvBindingAssets;
    @BindView(R.id.tv_bindingPosition)
    public TextView tvBindingPosition;
    @BindView(R.id.iv_clearAssets)
    public ImageView ivClearAssets;
    @BindView(R.id.iv_clearPosition)
    public ImageView ivClearPosition;

    /**
     * Position filter sent with each request: null until a room is picked, and an empty string
     * after the clear icon is tapped.
     */
    private String roomId;
    private String roomName;

    @Override
    public int initLayout() {
        return R.layout.fragment_assets_management;
    }

    @Override
    public void initData(Context context) {
        LiveEventBus
                .get(TAG, String.class)
                .observe(AssetsBindFragment.this, new Observer<String>() {
                    @Override
                    public void onChanged(String roomInfo) {
                        ivClearPosition.setVisibility(View.VISIBLE);
                        // roomInfo is expected in the form id/name; for example "12/Room A" gives
                        // roomId "12" and the label "Room A".
                        roomId = roomInfo.split("/")[0];
                        roomName = roomInfo.split("/")[1];
                        tvBindingPosition.setText(roomName);
                    }
                });

        LiveEventBus
                .get(TAG, AssetsTypeInfo.class)
                .observe(AssetsBindFragment.this, new Observer<AssetsTypeInfo>() {
                    @Override
                    public void onChanged(AssetsTypeInfo assetsTypeInfo) {
                        // The chosen type's name is written into tvBindingAssets, and request
                        // reads that text back as the name filter.
                        ivClearAssets.setVisibility(View.VISIBLE);
                        tvBindingAssets.setText(assetsTypeInfo.getName());
                    }
                });

    }

    @Override
    public void initView(View view) {
        initRv();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        assetsBindAdapter = new AssetsBindAdapter(getContext(), bindListRes);
        rv.setAdapter(assetsBindAdapter);
        initRefreshLayout();
        initLoadMore();
    }

    /**
     * This does not fetch directly. It ends in onDelayElapsed, which calls onRefresh, so onStart
     * restarts from page 1, also on return from a picker with the filter its observer set.
     */
    private void loadData() {
        ((ObservableLife) io.reactivex.Observable
                .timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this)))
                .subscribe((Consumer<Long>) this::onDelayElapsed);

    }

    private void initLoadMore() {
        // Load-more fires on scrolling to the end, and also when the first page does not fill the
        // screen.
        assetsBindAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        assetsBindAdapter.getLoadMoreModule().setAutoLoadMore(true);
        assetsBindAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        assetsBindAdapter.setOnItemClickListener(this::showDetail);
    }

    private void showDetail(BaseQuickAdapter adapter, View view, int position) {
        GetAssetsBindListRsp item = (GetAssetsBindListRsp) adapter.getItem(position);
        // Opens the detail screen with the tapped row's id.
        IntentHelper.startWithId(getContext(), AssetsBindDetailActivity.class, item.getId());
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    private void onLoadMore() {
        // Stops any refresh spinner before fetching the current page.
        sfl.setRefreshing(false);
        assetsBindAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh() {
        sfl.setRefreshing(true);
        // Load-more is off while page 1 is fetched, so scrolling cannot start a second request for
        // a later page; onDataLoaded or onLoadFailed turns it back on.
        assetsBindAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }


    /**
     * 延迟查询
     *
     * @param aLong tick
     */
    private void onDelayElapsed(Long aLong) throws Exception {
        onRefresh();
    }

    private void request() {
        // A new key is made for every request; it is sent encrypted with RsaUtils.encryptPublic in
        // the encrypted field and is the key for the JSON body in requestData.
        String mAesKey = StringUtil.generateKey();


        GetAssetsBindListReq getAssetsBindListReq = new GetAssetsBindListReq();
        getAssetsBindListReq.setPageNo(page);
        // Each call takes a new sequence number, and the callbacks below compare it with
        // listRequestSeq. If a refresh starts while page 3 is still loading, the page 3 reply is
        // dropped and cannot append rows or advance page.
        final int seq = ++listRequestSeq;
        // The name filter is whatever tvBindingAssets shows, which is an empty string once
        // cleared.
        getAssetsBindListReq.setName(tvBindingAssets.getText().toString());

        getAssetsBindListReq.setPosition(roomId);
        String json = new Gson().toJson(getAssetsBindListReq);
        try {

            RxHttpJsonParam httpRequest = RxHttp.postJson(AssetsManagementUtil.GetDetailPage);
            httpRequest.add("encrypted", RsaUtils.encryptPublic(mAesKey));
            httpRequest.add("requestData", CryptoUtil.encrypt(json, mAesKey));
            ((ObservableLife) httpRequest.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) info -> {
                        if (seq == listRequestSeq) onDataLoaded(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) onLoadFailed(error);
                    });

        } catch (Exception e) {
            // If building or encrypting the body throws, the exception is only printed and no
            // request is sent.
            e.printStackTrace();
        }

    }

    private void onDataLoaded(DecodeInfo decodeInfo) throws Exception {
        // The reply carries its own encrypted key and payload; ResponseDecoder.decode opens them
        // and parseList turns the data into rows.
        List<GetAssetsBindListRsp> dataRes = ResponseDecoder.parseList(
                ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(),
                GetAssetsBindListRsp.class);
        sfl.setRefreshing(false);
        assetsBindAdapter.getLoadMoreModule().setEnableLoadMore(true);

        // page still holds the number just requested, so 1 means a refresh and the list is
        // replaced rather than appended.
        if (page == 1) {
            assetsBindAdapter.setList(dataRes);
        } else {
            assetsBindAdapter.addData(dataRes);
        }

        // 10 rows is the boundary: 0 to 9 rows calls loadMoreEnd(), and 10 or more calls
        // loadMoreComplete().
        if (dataRes.size() < 10) {
            assetsBindAdapter.getLoadMoreModule().loadMoreEnd();
        } else {
            assetsBindAdapter.getLoadMoreModule().loadMoreComplete();
        }
        // After page 1 is applied, page becomes 2, so the next load-more asks for page 2.
        page++;
    }

    /**
     * 数据加载失败
     *
     * @param err 错误信息
     */
    private void onLoadFailed(ErrorInfo err) throws Exception {
        sfl.setRefreshing(false);
        assetsBindAdapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks load-more as failed; page is not advanced, so the next attempt re-requests the
        // same page.
        assetsBindAdapter.getLoadMoreModule().loadMoreFail();
        err.show();
    }

    @OnClick({R.id.tv_bindingAssets, R.id.tv_bindingPosition, R.id.iv_clearAssets, R.id.iv_clearPosition})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clearAssets:
                ivClearAssets.setVisibility(View.GONE);
                tvBindingAssets.setText("");
                // The cleared filter takes effect at once by reloading from page 1.
                onRefresh();
                break;
            case R.id.iv_clearPosition:
                ivClearPosition.setVisibility(View.GONE);
                roomId = "";
                tvBindingPosition.setText("");
                onRefresh();
                break;
            case R.id.tv_bindingAssets:
                // Both pickers receive TAG, the key the observers in initData listen on.
                IntentHelper.startWithString(getActivity(), AssetsTypeListActivity.class, TAG);
                break;
            case R.id.tv_bindingPosition:
                IntentHelper.startWithStrings(getContext(), SelectRoomNumActivity.class, TAG, "资产");
                break;
        }
    }
}
