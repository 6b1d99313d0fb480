/*
 * Shows a paged list of meeting-room records for approval, filtered by an optional date and room,
 * with swipe-to-refresh and load-more. Each onStart waits 500 ms and then refreshes. Picking a
 * date, choosing a room in SelectRoomNumActivity (the answer returns through LiveEventBus under
 * TAG) or clearing a filter also refreshes. request sends the filters and page number, encrypted
 * with a fresh key. Replies are checked against listRequestSeq, so only the newest reply updates
 * the adapter, page and indicators.
 */
package com.dorlalio.danwanqu.module_operator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomRecordListReq;
import com.dorlalio.danwanqu.module_operator.OperatorUtil;
import com.dorlalio.danwanqu.module_operator.adapter.OperatorMeetingRoomAdapter;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.dialog.DatePickerHelper;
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

public class OperatorActivity extends BaseActivity implements DatePickerHelper.OnDateClickListener {


    @BindView(R.id.tv_useingTime)
    public TextView tvUseingTime;
    @BindView(R.id.tv_bindingPosition)
    public TextView tvBindingPosition;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    @BindView(R.id.iv_clearTime)
    public ImageView ivClearTime;
    @BindView(R.id.iv_clearRoomNum)
    public ImageView ivClearRoomNum;
    /**
     * Next page to request. It starts at 1, onRefresh resets it, and it advances only when a reply
     * is applied, so a failed load-more asks for the same page again.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    private OperatorMeetingRoomAdapter adapter;
    private List<GetMeetingRoomRsp> rsps = new ArrayList<>();
    private DatePickerHelper timePickerView;
    private String roomId;
    private String roomName;

    private void onDataLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        String json = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData();
        List<GetMeetingRoomRsp> datas = ResponseDecoder.parseList(json, GetMeetingRoomRsp.class);
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        if (page == 1) {
            adapter.setList(datas);
        } else {
            adapter.addData(datas);
        }
        // A short page ends paging. With 10 items on page 1, page becomes 2 and load-more stays
        // open; with 7 items, load-more ends.
        if (datas.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        page++;

    }

    private void onDataError(ErrorInfo info) throws Exception {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // page is left unchanged here. This also re-enables load-more after onRefresh turned it
        // off.
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    /**
     * The timer delivers on the main thread, where refreshAfterDelay touches views. RxLife
     * disposes it if the activity's lifecycle ends first.
     */
    private void loadData() {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())//切换到IO线程
                .observeOn(main())//切换到主线程
                .as(RxLife.as(this))//网络交互绑定当前布局的生命周期
                .subscribe(this::refreshAfterDelay);//观察者订阅
    }

    private void onLoadMore() {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh() {
        // Load-more stays off during a refresh; onDataLoaded or onDataError turns it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void request() {
        // A new key is made for each request. It goes through RsaUtils.encryptPublic into
        // 'encrypted', and the JSON body encrypted with it goes into 'requestData'.
        String key = StringUtil.generateKey();
        GetMeetingRoomRecordListReq req = new GetMeetingRoomRecordListReq();
        req.setPosition(roomId);
        // A cleared date leaves the label empty, so an empty time string is sent.
        req.setTime(tvUseingTime.getText().toString());
        req.setPageNo(page);
        // Each call takes a new number. If a refresh starts while a load-more is in flight, the
        // older reply fails the seq check and is dropped, so it can neither append stale rows nor
        // advance page.
        final int seq = ++listRequestSeq;
        try {
            RxHttpJsonParam builder = RxHttp.postJson(OperatorUtil.getReviewPage);
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            Observable<DecodeInfo> observable = builder.asClass(DecodeInfo.class);
            observable.subscribeOn(io())//切换到IO线程
                    .observeOn(main())//切换到主线程
                    .as(RxLife.as(this))//网络交互绑定当前布局的生命周期
                    .subscribe(info -> {
                        if (seq == listRequestSeq) onDataLoaded(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) onDataError(error);
                    });//观察者订阅

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetMeetingRoomRsp info = (GetMeetingRoomRsp) adapter.getItem(position);
        IntentHelper.startWithId(activity, OperatorMeetingRoomDetailActivity.class, info.getId());
    }

    private void refreshAfterDelay(Long aLong) throws Exception {
        // The spinner is shown by hand, because calling onRefresh directly, not by a swipe, does
        // not show it.
        sfl.setRefreshing(true);
        onRefresh();
    }


    @Override
    public void dateClickListener(String sDate, String field) {
        // Dashes become slashes, e.g. yyyy-MM-dd turns into yyyy/MM/dd, and request sends this
        // label text as the time. Only the "TIME" field is handled.
        sDate = StringUtil.replace(sDate, "-", "/");
        switch (field) {
            case "TIME":
                ivClearTime.setVisibility(View.VISIBLE);
                tvUseingTime.setText(sDate);
                onRefresh();
                break;
        }
    }

    @Override
    public void initData() {
        // Receives the room picked in SelectRoomNumActivity, which onViewClicked starts with TAG.
        // Observing with this ties delivery to the activity's lifecycle.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ivClearRoomNum.setVisibility(View.VISIBLE);
                // The string must hold an id and a name joined by '/': the part before the first
                // slash becomes roomId, the next part the label.
                roomId = s.split("/")[0];
                roomName = s.split("/")[1];
                tvBindingPosition.setText(roomName);
                onRefresh();
            }
        });
    }

    @Override
    public void initView() {

        setmTitle("会议审批");
        timePickerView = new DatePickerHelper(this);
        timePickerView.setListener(this);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        adapter = new OperatorMeetingRoomAdapter(this, rsps);
        rv.setAdapter(adapter);
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // This runs on every onStart, so coming back from the detail or room picker screen reloads
        // from page 1.
        loadData();
    }

    @OnClick({R.id.tv_useingTime, R.id.tv_bindingPosition, R.id.iv_clearTime, R.id.iv_clearRoomNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_useingTime:
                timePickerView.showDatePicker("TIME");
                break;
            case R.id.tv_bindingPosition:
                IntentHelper.startWithStrings(getActivity(), SelectRoomNumActivity.class, TAG, "会议室");
                break;
            case R.id.iv_clearTime:
                ivClearTime.setVisibility(View.GONE);
                tvUseingTime.setText("");
                onRefresh();
                break;
            case R.id.iv_clearRoomNum:
                ivClearRoomNum.setVisibility(View.GONE);
                tvBindingPosition.setText("");
                // An empty roomId makes request send an empty position.
                roomId = "";
                onRefresh();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_operator;
    }
}
