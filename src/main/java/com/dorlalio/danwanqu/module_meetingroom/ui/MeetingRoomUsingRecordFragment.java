/*
 * Lists meeting-room usage records page by page, filtered by an optional date and room, and opens
 * a record's detail screen on tap. onRefresh resets page to 1 and request() posts the encrypted
 * filter. onRecordsLoaded replaces or appends the list and advances page, while onRecordsFailed
 * marks the load as failed. Room picks arrive through LiveEventBus and dates through the
 * DatePickerHelper callback, and each leads to a new first-page request.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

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
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.adapter.MeetingRoomUsingRecordAdapter;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomRecordListReq;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomUsingRecordRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.dialog.DatePickerHelper;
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

public class MeetingRoomUsingRecordFragment extends BaseFragment implements DatePickerHelper.OnDateClickListener {


    @BindView(R.id.tv_useingTime)
    public TextView tvUseingTime;
    @BindView(R.id.tv_bindingPosition)
    public TextView tvBindingPosition;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    private DatePickerHelper timePickerView;
    /**
     * Page number for the next request: it starts at 1, is reset to 1 by onRefresh and advances
     * only after a successful reply, so a failed load-more retries the same page.
     */
    private int page = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    public MeetingRoomUsingRecordAdapter adapter;
    private List<GetMeetingRoomUsingRecordRsp> rsps = new ArrayList<>();
    @BindView(R.id.iv_clearTime)
    public ImageView ivClearTime;
    @BindView(R.id.iv_clearRoomNum)
    public ImageView ivClearRoomNum;


    private String roomId;
    private String roomName;

    private void openRecordDetail(BaseQuickAdapter adapter, View view, int position) {
        GetMeetingRoomUsingRecordRsp item = (GetMeetingRoomUsingRecordRsp) adapter.getItem(position);
        IntentHelper.startWithId(getContext(), MeetingRoomUsingRecordDetailActivity.class, item.getId());
    }

    /**
     * The timer's Long is unused; the spinner is shown by hand because calling setRefreshing(true)
     * does not fire the swipe listener, and onRefresh does not set it.
     */
    private void refreshAfterDelay(Long aLong) throws Exception {
        sfl.setRefreshing(true);
        onRefresh();
    }

    private void onRecordsLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        List<GetMeetingRoomUsingRecordRsp> getRsps = ResponseDecoder.parseList(
                ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData(),
                GetMeetingRoomUsingRecordRsp.class);
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces the whole list and later pages are appended; e.g. a first reply of 10
        // items gives loadMoreComplete and page 2, then a reply of 4 is appended, calls
        // loadMoreEnd and leaves page at 3.
        if (page == 1) {
            adapter.setList(getRsps);
        } else {
            adapter.addData(getRsps);
        }
        // fewer than a full page means there is nothing more to load
        if (getRsps.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        page++;
    }

    /**
     * Load-more fires by itself near the end of the list, and also when the first page does not
     * fill the screen.
     */
    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            onLoadMore();
        });
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        adapter.setOnItemClickListener((adapter, view, position) -> {
            openRecordDetail(adapter, view, position);
        });
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> {
            onRefresh();
        });
    }

    private void onRecordsFailed(ErrorInfo info) throws Exception {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }


    /**
     * Waits 500 ms on an io thread, then shows the spinner and refreshes on the main thread; the
     * subscription is bound to this fragment through RxLife.as(this).
     */
    private void loadData() {
        ((ObservableLife) io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main())
                .as(RxLife.as(this))
        ).subscribe((Consumer<Long>) aLong -> {
            refreshAfterDelay(aLong);
        });
    }

    private void onLoadMore() {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh() {
        // Load-more stays switched off while the first page is being fetched; either reply handler
        // switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    /**
     * The filter is built from the current roomId (null until a room is picked, empty after
     * clearing), the date text as shown and page.
     */
    private void request() {
        String key = StringUtil.generateKey();
        GetMeetingRoomRecordListReq req = new GetMeetingRoomRecordListReq();
        req.setPosition(roomId);
        req.setTime(tvUseingTime.getText().toString());
        req.setPageNo(page);
        // Each call takes the next sequence number; e.g. with a load-more sent as 2 and a refresh
        // sent as 3 both in flight, reply 2 arriving last is ignored because listRequestSeq is
        // then 3.
        final int seq = ++listRequestSeq;
        try {
            RxHttpJsonParam builder = RxHttp.postJson(MeetingRoomUtil.getUsingPage);
            // A fresh key is RSA-encrypted and sent as encrypted, and the request JSON is
            // encrypted with that key and sent as requestData; an exception here is only printed,
            // and no reply handler runs.
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            ((ObservableLife) builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(
                            RxLife.as(this))
            ).subscribe((Consumer<DecodeInfo>) info -> {
                        if (seq == listRequestSeq) onRecordsLoaded(info);
                    },
                    (ErrorConsumer) info -> {
                        if (seq == listRequestSeq) onRecordsFailed(info);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dateClickListener(String format, String type) {
        // Only the TIME type is handled: the picked date goes through replaceSeparator with the
        // dash and slash separators, is shown, reveals the clear icon and restarts from page 1.
        String replace = StringUtil.replaceSeparator(format, "-", "/");
        switch (type) {
            case "TIME":
                ivClearTime.setVisibility(View.VISIBLE);
                tvUseingTime.setText(replace);
                onRefresh();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_meeting_room_record;
    }

    @Override
    public void initData(Context mContext) {
        // Room picks are observed on the LiveEventBus channel keyed by TAG, the same TAG that
        // onViewClicked passes to SelectRoomNumActivity, with this fragment as lifecycle owner.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ivClearRoomNum.setVisibility(View.VISIBLE);
                // The value is split on '/', with the first part as roomId and the second as the
                // shown name; e.g. "12/Hall" gives roomId "12" and name "Hall", and a reload
                // follows after the 500 ms delay.
                roomId = s.split("/")[0];
                roomName = s.split("/")[1];
                tvBindingPosition.setText(roomName);
                loadData();
            }
        });
    }

    @Override
    public void initView(View v) {
        timePickerView = new DatePickerHelper(getActivity(), false);
        timePickerView.setListener(this);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        adapter = new MeetingRoomUsingRecordAdapter(getActivity(), rsps);
        rv.setAdapter(adapter);
        initRefreshLayout();
        initLoadMore();
    }

    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }


    @OnClick({R.id.tv_useingTime, R.id.tv_bindingPosition, R.id.iv_clearTime, R.id.iv_clearRoomNum})
    public void onViewClicked(View view) {
        // Both clear actions hide their icon, empty their filter and refresh from page 1; the date
        // text opens the picker, and the room text opens SelectRoomNumActivity with TAG and a
        // fixed label.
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
                roomId="";
                onRefresh();
                break;
        }
    }
}
