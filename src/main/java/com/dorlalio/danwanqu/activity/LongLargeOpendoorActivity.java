/*
 * Shows a two-column, paged list of door devices and opens a chosen door remotely. Each list page
 * and each open-door call posts a JSON body: a fresh per-request key goes RSA-encrypted into
 * encrypted, and the request JSON, encrypted with that key, goes into requestData. Replies are
 * decoded by ResponseDecoder on the main thread. Refresh, load-more and room selection all lead
 * into request(), which reads the shared position and pageNo fields, and onDeviceListResult
 * advances pageNo after each page. A room choice arrives through LiveEventBus on the channel named
 * by tag, the same value handed to SelectRoomNumActivity when it is started.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetDoorDeviceReq;
import com.dorlalio.danwanqu.bean.GetDoorDeviceRsp;
import com.dorlalio.danwanqu.bean.GetOpenDoorReq;

import app.ui.adapter.DoorDeviceAdapter;

import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import app.ErrorConsumer;
import app.ResponseDecoder;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 长大门禁
 */
public class LongLargeOpendoorActivity extends BaseActivity {


    @BindView(R.id.tv_room_num)
    public TextView tvRoomNum;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    /**
     * Serves both as the LiveEventBus channel name and as the value passed to the room picker, so
     * both ends must use the same string.
     */
    public final String tag = getClass().getSimpleName();
    /**
     * Starts as the adapter's backing list and is reassigned to adapter.getData() after each page,
     * so onOpenDoorResult walks the rows actually shown.
     */
    public List<GetDoorDeviceRsp> deviceList = new ArrayList<>();
    public DoorDeviceAdapter adapter;
    /**
     * Room filter sent with every list request; null before any choice and an empty string after
     * clearing.
     */
    public String position;
    public String roomNum;
    /**
     * Reset to 1 on refresh or room change and incremented only after a page reply is applied.
     */
    public int pageNo = 1;    //起始页码
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;

    @Override
    public int initLayout() {
        return R.layout.activity_longlarge_opendoor;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("远程开门");

        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setNestedScrollingEnabled(false);
        adapter = new DoorDeviceAdapter(getActivity(), deviceList);
        rv.setAdapter(adapter);

        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void initData() {
        loadData();

        LiveEventBus
                .get(tag, String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String s) {
                        ivClear.setVisibility(View.VISIBLE);
                        // Expects the message as position/roomNum: the part before the first slash
                        // becomes the filter and the second part is displayed, so a message
                        // without a slash throws here.
                        position = s.split("/")[0];
                        roomNum = s.split("/")[1];
                        tvRoomNum.setText(roomNum);
                        // A new room restarts paging so the reply replaces the list instead of
                        // appending to it.
                        pageNo = 1;
                        request();
                    }
                });
    }

    @OnClick({R.id.tv_room_num, R.id.iv_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_room_num:    //选择房间号
                IntentHelper.startWithStrings(getActivity(), SelectRoomNumActivity.class, tag, "资产");
                break;
            case R.id.iv_clear:
                ivClear.setVisibility(View.GONE);
                tvRoomNum.setText("");
                // Clearing sends an empty position and then reloads from page 1 with the refresh
                // spinner shown.
                position = "";
                onRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Waits 500 ms before the first refresh; RxLife disposes the timer if the activity is
     * destroyed first, so onRefresh never runs against torn-down views.
     */
    public final void loadData() {
        io.reactivex.Observable
                .timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onLoadDelayed);
    }

    private void onLoadDelayed(Long r) throws Exception {
        onRefresh();
    }

    public final void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Load-more is switched off while page 1 is fetched so reaching the bottom cannot request
     * another page in parallel; onDeviceListResult or onRequestError switches it back on.
     */
    public final void onRefresh() {
        sfl.setRefreshing(true);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        request();
    }

    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Lets load-more fire even when the first page does not fill the screen; a short page then
        // stops it through loadMoreEnd.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener(this::onDeviceItemClick);
    }

    /**
     * Requests the current pageNo, already advanced by the previous result, and hides the pull
     * spinner.
     */
    public final void onLoadMore() {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    public final void request() {
        // A new key for every call: it is RSA-encrypted into encrypted and used to encrypt the
        // request JSON into requestData.
        String key = StringUtil.generateKey();
        GetDoorDeviceReq req = new GetDoorDeviceReq();
        req.setPosition(position);
        req.setPageNo(pageNo);
        // Each call bumps the counter and captures its value; a reply or error is applied only if
        // no newer list request started since, so a slow page-2 reply cannot land after a refresh
        // has reset the list.
        final int seq = ++listRequestSeq;
        try {
            RxHttpJsonParam param = RxHttp.postJson("/park/app/index/getDeviceList");
            param.add("encrypted", RsaUtils.encryptPublic(key));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(info -> {
                        if (seq == listRequestSeq) onDeviceListResult(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) onRequestError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    //远程开门
    public final void openDoor(GetDoorDeviceRsp deviceRsp) {
        showLoading();
        String key = StringUtil.generateKey();
        GetOpenDoorReq req = new GetOpenDoorReq();
        // Only the device id is sent; the open-door reply is not tied to the list-request counter.
        req.setIotDeviceId(deviceRsp.getIotDeviceId());
        try {
            RxHttpJsonParam param = RxHttp.postJson("/park/app/index/openDoor");
            param.add("encrypted", RsaUtils.encryptPublic(key));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(r -> onOpenDoorResult(deviceRsp, r), (ErrorConsumer) error -> {
                        hideLoading();
                        error.show();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDeviceListResult(DecodeInfo r) throws Exception {
        hideLoading();
        // The reply's own encrypted and requestData fields are decoded back into a Response before
        // its data is read.
        Response response = ResponseDecoder.decode(r.getEncrypted(), r.getRequestData());
        List<GetDoorDeviceRsp> result = ResponseDecoder.parseList(response.getData(), GetDoorDeviceRsp.class);
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces all rows; later pages are appended.
        if (pageNo == 1) {
            adapter.setList(result);
        } else {
            adapter.addData(result);
        }
        // A page with fewer than 10 items marks the end: 7 rows call loadMoreEnd and no further
        // loads fire, while exactly 10 rows call loadMoreComplete and pageNo moves to the next
        // page.
        if (result.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        deviceList = adapter.getData();
        pageNo++;
    }

    private void onOpenDoorResult(GetDoorDeviceRsp deviceRsp, DecodeInfo r) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(r.getEncrypted(), r.getRequestData());
        ToastUtil.showLongToast(response.getMessage());
        // The toast shows the server message whether or not the door opened; only success changes
        // the selection marks.
        if (response.isSuccess()) {
            //重置选中状态
            for (GetDoorDeviceRsp rsp : deviceList) {
                // Matches by iotDeviceId, setting isSelect to 1 on matching rows and 0 on every
                // other row, then redraws the whole list.
                if (deviceRsp.getIotDeviceId().equals(rsp.getIotDeviceId())) {
                    rsp.setIsSelect(1);
                } else {
                    rsp.setIsSelect(0);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void onRequestError(ErrorInfo r) throws Exception {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Puts the load-more footer into its failed state before showing the error.
        adapter.getLoadMoreModule().loadMoreFail();
        r.show();
    }

    /**
     * position here is the adapter row index and shadows the field of the same name; a click opens
     * that row's door immediately.
     */
    private void onDeviceItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        GetDoorDeviceRsp deviceRsp = (GetDoorDeviceRsp) quickAdapter.getItem(position);
        openDoor(deviceRsp);
    }

}
