/*
 * Shows a two-column list of meeting rooms that can be filtered by a start time, an end time and a
 * room chosen on another screen. Every reload goes through request(), which sends the filters as
 * an encrypted JSON body. Its reply goes to onDataLoaded, which replaces the adapter's whole list.
 * The filters live in two places: the text views, which request() reads for the times, and the
 * roomId, startTime and endTime fields, which dateClickListener uses to check each new pick. A
 * room choice comes back through LiveEventBus on the channel named by TAG, and onStart schedules a
 * refresh half a second later.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.adapter.MeetingRoomAdapter;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomListReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.dialog.DatePickerHelper;
import app.util.CryptoUtil;
import app.util.DateUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class MeetingRoomFragment extends BaseFragment implements DatePickerHelper.OnDateClickListener {



    /**
     * Used as the LiveEventBus channel key and passed to SelectRoomNumActivity, so the chosen room
     * comes back on this same channel.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Sent as the request's position filter; set from the room choice and blanked by the room
     * clear icon.
     */
    private String roomId;
    private String roomName;
    private MeetingRoomAdapter meetingRoomAdapter;          //会议室预订列表
    /**
     * Handed to the adapter when it is built; later results replace the adapter's contents through
     * setList instead of being added here.
     */
    private List<GetMeetingRoomRsp> rsps = new ArrayList<>();
    private DatePickerHelper timePickerView;
    /**
     * startTime and endTime hold the accepted picker strings in their dash form and are used only
     * to check the gap between start and end; the text views show the slash form.
     */
    private String startTime;
    private String endTime;
    /**
     * Recomputed on each date pick, and false only for times after 18:00.
     */
    private boolean isEndDate;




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
    @BindView(R.id.tv_endTime)
    public TextView tvEndTime;
    @BindView(R.id.iv_clearEndTime)
    public ImageView ivClearEndTime;

    @Override
    public int initLayout() {
        return R.layout.fragment_meeting_room;
    }

    @Override
    public void initView(View view) {
        //初始化日期弹窗类
        timePickerView = new DatePickerHelper(getActivity());
        timePickerView.setListener(this);
        // Two cards per row.
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        rv.setNestedScrollingEnabled(false);
        meetingRoomAdapter = new MeetingRoomAdapter(getActivity(),rsps);
        rv.setAdapter(meetingRoomAdapter);
        initRefreshLayout();
    }

    @Override
    public void initData(Context context) {
        // The observer is bound to the fragment's lifecycle, so a room choice is delivered only
        // while the fragment can receive it.
        LiveEventBus.get(TAG,String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                ivClearRoomNum.setVisibility(View.VISIBLE);
                // The payload is split on "/" into id and name, e.g. "12/Room A" gives roomId "12"
                // and the label "Room A"; a payload with no slash throws on index 1.
                roomId = s.split("/")[0];
                roomName = s.split("/")[1];
                tvBindingPosition.setText(roomName);
                // Reloads at once with the new room, without turning on the refresh spinner.
                request();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs each time the fragment becomes visible, so returning from the detail screen reloads
        // the list.
        loadData();
    }

    private void loadData(){
        // Half-second timer counted on the io scheduler and delivered on the main thread; RxLife
        // disposes it if the fragment is torn down first.
        io.reactivex.Observable.timer(500,TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onTimerFired);
    }

    private void onTimerFired(Long aLong) throws Exception {
        onRefresh();
    }

    //加载更多
    private void initLoadMore() {
        meetingRoomAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        meetingRoomAdapter.getLoadMoreModule().setAutoLoadMore(true);
        meetingRoomAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    //初始化刷新
    private void initRefreshLayout() {
        // A pull-down gesture takes the same path as the timer.
        sfl.setOnRefreshListener(() -> onRefresh());
    }

    private void onLoadMore(){
        sfl.setRefreshing(false);
        meetingRoomAdapter.getLoadMoreModule().setEnableLoadMore(true);
        //再次请求
        request();
    }

    private void onRefresh(){
        // Shows the spinner and turns off load-more while a full reload runs; onDataLoaded turns
        // it back on.
        sfl.setRefreshing(true);
        meetingRoomAdapter.getLoadMoreModule().setEnableLoadMore(false);
        // Set again on each refresh; a new listener replaces the previous one.
        meetingRoomAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        request();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The tapped item is cast to GetMeetingRoomRsp and passed whole to the detail screen.
        GetMeetingRoomRsp getMeetingRoomRsp = (GetMeetingRoomRsp) adapter.getItem(position);
        IntentHelper.startWithObject(getContext(),MeetingRoomDetailActivity.class,getMeetingRoomRsp);
    }

    private void request() {
        // A fresh random key for each request: the key is encrypted with RsaUtils' public key and
        // sent as "encrypted", and the request JSON is encrypted with that key and sent as
        // "requestData". The reply comes back in the same two fields of DecodeInfo.
        String randomKey = StringUtil.generateKey();
        GetMeetingRoomListReq getMeetingRoomListReq = new GetMeetingRoomListReq();
        getMeetingRoomListReq.setPosition(roomId);
        // The time filters are read from the text views in slash form and are empty strings once
        // cleared.
        getMeetingRoomListReq.setBeginTime(tvUseingTime.getText().toString());
        getMeetingRoomListReq.setEndTime(tvEndTime.getText().toString());
        try{
            RxHttpJsonParam requestBuilder = RxHttp.postJson(MeetingRoomUtil.getList);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(randomKey));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getMeetingRoomListReq), randomKey));
            requestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> onDataLoaded(decodeInfo), (ErrorConsumer) errorInfo -> {
                        // On a network or decode error, stops the spinner, marks the load-more
                        // state as failed and shows the error.
                        sfl.setRefreshing(false);
                        meetingRoomAdapter.getLoadMoreModule().loadMoreFail();
                        errorInfo.show();
                    });
        }catch (Exception e){
            // Any exception while building the body is only printed, so no request is sent and the
            // spinner keeps its current state.
            e.printStackTrace();
        }
    }

    //处理回调数据
    private void onDataLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // If decoding or parsing throws here, RxJava passes the exception to the error consumer
        // set in request().
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        List<GetMeetingRoomRsp> myPositionRsps = ResponseDecoder.parseList(response.getData(),GetMeetingRoomRsp.class);
        sfl.setRefreshing(false);
        meetingRoomAdapter.getLoadMoreModule().setEnableLoadMore(true);

            // Replaces the whole list rather than appending a page, so each reply must hold every
            // matching room.
            meetingRoomAdapter.setList(myPositionRsps);

    }







    @OnClick({R.id.tv_useingTime, R.id.tv_bindingPosition, R.id.iv_clearTime, R.id.iv_clearRoomNum, R.id.tv_endTime, R.id.iv_clearEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_useingTime:
                // The "start" or "end" flag comes back to dateClickListener and selects which time
                // is being set.
                timePickerView.showDatePicker("start");
                break;
            case R.id.tv_endTime:
                timePickerView.showDatePicker("end");
                break;
            case R.id.tv_bindingPosition:
                // Opens the room picker with TAG as the reply channel; the choice arrives in the
                // observer set up in initData.
                IntentHelper.startWithStrings(getActivity(), SelectRoomNumActivity.class,TAG,"会议室");
                break;
            case R.id.iv_clearTime:
                ivClearTime.setVisibility(View.GONE);
                // Clears both the shown text and the stored start time. refreshWithCondition then
                // reloads only if the end time is also empty.
                tvUseingTime.setText("");
                startTime = "";
                refreshWithCondition();
                break;
            case R.id.iv_clearEndTime:
                ivClearEndTime.setVisibility(View.GONE);
                tvEndTime.setText("");
                endTime = "";
                refreshWithCondition();
                break;
            case R.id.iv_clearRoomNum:
                ivClearRoomNum.setVisibility(View.GONE);
                tvBindingPosition.setText("");
                roomId = "";
                // Clearing the room always reloads, since the room filter does not depend on the
                // times.
                onRefresh();
                break;
        }
    }

    /**
     * 起始日期和结束日期都填写了或都为空时再进行刷新数据
     */
    private void refreshWithCondition() {
        // Start set and end set reloads, and both empty reloads. One set and the other empty does
        // nothing, so a half-filled range is never sent. The two conditions exclude each other, so
        // onRefresh runs at most once.
        if ((!StringUtil.isEmpty(tvUseingTime.getText().toString()))&&(!StringUtil.isEmpty(tvEndTime.getText().toString()))){
            onRefresh();
        }
        if (StringUtil.isEmpty(tvUseingTime.getText().toString())&&StringUtil.isEmpty(tvEndTime.getText().toString())){
            onRefresh();
        }

    }
    @Override
    public void dateClickListener(String startTime, String flag) {
        //限制会议室预订时间为 7:00 - 18:00
        Date date = DateUtil.parseDateTime(startTime);
        // Examples: 18:00 is accepted, 18:30 is rejected (hour 18, minutes not 0), 06:45 fails the
        // hour >= 7 check below, and 07:00 is accepted.
        if(date.getHours() == 18 && date.getMinutes() == 0){
            isEndDate = true;
        }else if(date.getHours() >= 18){
            isEndDate = false;
        }else {
            isEndDate = true;
        }
        if(date.getHours() >= 7 && isEndDate){
            // Display form with "-" replaced by "/"; the startTime and endTime fields keep the
            // dashes.
            String startTime1 = StringUtil.replace(startTime, "-", "/");
            switch (flag) {
                case "start":
                    //选择起始日期
                    //检验会议室预定的起始时间 结束时间 是否大于半小时
                    boolean b = DateUtil.checkBookingTime(startTime, endTime, 0.5);
                    // The new start is checked against the current end time; if the check fails,
                    // the pick is dropped without any message from this code.
                    if(b){
                        this.startTime = startTime;
                        ivClearTime.setVisibility(View.VISIBLE);
                        tvUseingTime.setText(startTime1);
                        refreshWithCondition();
                    }
                    break;
                case "end":
                    //选择结束日期
                    //检验会议室预定的起始时间 结束时间 是否大于半小时
                    boolean booking = DateUtil.checkBookingTime(this.startTime, startTime, 0.5);
                    // The new end is checked against the accepted start time held in the field,
                    // not the text view.
                    if(booking){
                        endTime = startTime;
                        ivClearEndTime.setVisibility(View.VISIBLE);
                        tvEndTime.setText(startTime1);
                        refreshWithCondition();
                    }
                    break;
            }
        }else{
            ToastUtil.showLongToast("开会时间段为7:00至18:00");
        }

    }

}
