/*
 * Lists bookable spaces for a chosen start and end time in a two-column grid, and opens the
 * booking screen for a tapped space or for the common area. Each picker callback validates the
 * time, stores it, shows it in a text view and may trigger a refresh. Each list request reads the
 * two text views as the filter, encrypts it under a fresh key and replaces the adapter's whole
 * list with the decoded reply. A separate request, delayed by a timer, fetches the common area
 * once after the view is built. The text views, the raw time strings and appointmentDay are the
 * shared state that clicks copy into the object passed onward.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.dialog.DatePickerHelper;
import app.util.CryptoUtil;
import app.util.DateUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomListReq;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SpaceAppointmentAdapter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

/**
 * Acts as the picker's listener, so both pickers report back through dateClickListener, told apart
 * by the tag given to showDatePicker.
 */
public class SpaceAppointmentFragment extends BaseFragment implements DatePickerHelper.OnDateClickListener {

    @BindView(R.id.tv_useingTime)
    public TextView tvUseingTime;
    @BindView(R.id.iv_clearTime)
    public ImageView ivClearTime;
    @BindView(R.id.tv_endTime)
    public TextView tvEndTime;
    @BindView(R.id.iv_clearEndTime)
    public ImageView ivClearEndTime;
    @BindView(R.id.tv_commonArea)
    public TextView tvCommonArea;
    @BindView(R.id.rl_commonArea)
    public RelativeLayout rlCommonArea;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    private SpaceAppointmentAdapter spaceAppointmentAdapter;

    /**
     * Text before the first space of the last pick that passed the 7:00 to 18:00 check, with
     * dashes turned into slashes; it is set even when the later same-day or length check then
     * rejects that pick.
     */
    private String appointmentDay;
    /**
     * Raw picker strings. Set only when a pick passes validation, so a rejected pick is never the
     * value the next pick is checked against.
     */
    private String startTime;
    private String endTime;
    /**
     * True when the pick is at or before 18:00, e.g. 17:59 or 18:00, and false for 18:01 and
     * later; it is recomputed on every pick.
     */
    private boolean isEndDate;

    /**
     * First entry of the common-area reply; null until a non-empty reply arrives.
     */
    private GetMeetingRoomRsp commonArea;
    private int shareAreaId ;
    private DatePickerHelper timePickerView;

    private int page = 1;
    private List<GetMeetingRoomRsp> rsps = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_reserve_space;
    }

    @Override
    public void initData(Context context) {

    }

    /**
     * Decodes the data using the key material returned with the reply and keeps only the first
     * entry; an empty list hides the row, and no code here shows it again.
     */
    private void handleCommonAreaResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        String decode = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData();
        List<GetMeetingRoomRsp> list = ResponseDecoder.parseList(decode, GetMeetingRoomRsp.class);
        if (list.isEmpty()) {
            rlCommonArea.setVisibility(View.GONE);
        } else {
            commonArea = list.get(0);
        }
    }

    /**
     * Status 2 only gives a toast. Otherwise the displayed times and appointmentDay are written
     * onto the tapped item, which is then passed to the create screen.
     */
    private void onAppointmentItemClick(BaseQuickAdapter adapter, View view, int position) {
        GetMeetingRoomRsp detail = (GetMeetingRoomRsp) adapter.getItem(position);
        if (detail.getUsageStatus() == 2) {
            ToastUtil.showLongToast("当前会议室已预订");
        } else {
            detail.setStartTime(tvUseingTime.getText().toString());
            detail.setEndTime(tvEndTime.getText().toString());
            detail.setAppointmentDay(appointmentDay);
            IntentHelper.startWithObject(getContext(), SpaceAppointmentCreateActivity.class, detail);
        }
    }

    /**
     * Makes a fresh symmetric key for each request, sends it encrypted with the public key as
     * "encrypted", and sends the body encrypted under that key as "requestData"; RxLife ties the
     * subscription to this fragment's lifecycle.
     */
    private void getCommonAreaList(){
        String aesKey = StringUtil.generateKey();
        try {
            RxHttp.postForm(SpaceAppointmentUtil.getCommonAreaList)
                    .add("encrypted",  RsaUtils.encryptPublic(aesKey))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), aesKey))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(this.main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> handleCommonAreaResponse(decodeInfo), (ErrorConsumer) info -> info.show());
        } catch (Exception e) {
            // An encryption failure is only logged, so no request is sent and no error is shown.
            e.printStackTrace();
        }
    }

    private void onCommonAreaDelay(Long aLong) throws Exception{
        getCommonAreaList();
    }

    private void initLoadMore() {
        // Only registers the item click handler; no load-more listener is set here.
        spaceAppointmentAdapter.setOnItemClickListener((adapter, view, position) -> onAppointmentItemClick(adapter, view, position));
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * Replaces the whole list with the reply, then stops the refresh spinner that onRefresh
     * started.
     */
    private void handleListResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        String decode = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData();
        List<GetMeetingRoomRsp> list = ResponseDecoder.parseList(decode, GetMeetingRoomRsp.class);
        spaceAppointmentAdapter.setList(list);
        sfl.setRefreshing(false);
    }

    /**
     * Re-enables the load-more that onRefresh turned off, so a failed request does not leave it
     * off.
     */
    private void handleListError(ErrorInfo info) throws Exception {
        sfl.setRefreshing(false);
        spaceAppointmentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        info.show();
    }

    /**
     * Waits 500 ms before fetching the common area; RxLife drops the timer if the fragment is
     * destroyed first.
     */
    private void loadData() {
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(this.main())
                .as(RxLife.as(this))
                .subscribe(time -> onCommonAreaDelay(time));
    }

    private void onLoadMore() {
        sfl.setRefreshing(false);
        spaceAppointmentAdapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    /**
     * Resets page and turns off load-more while fetching; handleListResponse and handleListError
     * both stop the spinner shown here.
     */
    private void onRefresh() {
        sfl.setRefreshing(true);
        spaceAppointmentAdapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    /**
     * Refreshes only when both times are set or both are empty, so a half-filled range is never
     * sent as a filter. For example, clearing only the start while an end is shown sends nothing.
     * The two conditions exclude each other, so at most one request goes out.
     */
    private void refreshWithCondition(){
        if(!StringUtil.isEmpty(tvUseingTime.getText().toString()) && !StringUtil.isEmpty(tvEndTime.getText().toString())){
            onRefresh();
        }
        if(StringUtil.isEmpty(tvUseingTime.getText().toString()) && StringUtil.isEmpty(tvEndTime.getText().toString())){
            onRefresh();
        }
    }

    /**
     * Both times come from the text views, so they are in the slash form shown to the user, or
     * empty.
     */
    private void request() {
        String aesKey = StringUtil.generateKey();
        GetMeetingRoomListReq bookingReq = new GetMeetingRoomListReq();
        bookingReq.setBeginTime(tvUseingTime.getText().toString());
        bookingReq.setEndTime(tvEndTime.getText().toString());
        try {
            RxHttp.postForm(SpaceAppointmentUtil.getList)
                    .add("encrypted", RsaUtils.encryptPublic(aesKey))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(bookingReq), aesKey))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(this.io())
                    .observeOn(this.main())
                    .as(RxLife.as(this))
                    .subscribe((decodeInfo) -> handleListResponse(decodeInfo), (ErrorConsumer) info -> handleListError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the pick against the 7:00 to 18:00 window, then against the stored other end of the
     * range: the two must be on the same day and must pass checkBookingTime with 0.5. Only a pick
     * that passes both is stored, shown with its clear icon, and may refresh the list.
     */
    @Override
    public void dateClickListener(String date, String tag) {
        // A pick exactly at 18:00 is accepted. A pick after 18:00, e.g. 18:30 or 19:00, is
        // rejected.
        Date getDate = DateUtil.parseDateTime(date);
        if(getDate.getHours() == 18 && getDate.getMinutes() == 0){
            isEndDate = true;
        }else if(getDate.getHours() >= 18){
            isEndDate = false;
        }else {
            isEndDate = true;
        }
        // Hours before 7 fail here, e.g. 6:45, even though isEndDate is true for them.
        if(getDate.getHours() >= 7 && isEndDate){
            String dateStr = StringUtil.replace(date, "-", "/");
            if(!StringUtil.isEmpty(dateStr)){
                String[] timeArr = dateStr.split(" ");
                appointmentDay = timeArr[0];
            }
            switch (tag){
                case "start":
                    // A start pick is checked against the stored endTime, and an end pick against
                    // the stored startTime, so each check uses the last accepted value of the
                    // other end.
                    if(!DateUtil.isSameDay(date, endTime)){
                        ToastUtil.showLongToast("开会日期不可跨天");
                    }else {
                        boolean check = DateUtil.checkBookingTime(date, endTime,0.5);
                        if (check){
                            startTime = date;
                            ivClearTime.setVisibility(View.VISIBLE);
                            tvUseingTime.setText(dateStr);
                            refreshWithCondition();
                        }
                    }
                    break;
                case "end":
                    if(!DateUtil.isSameDay(startTime, date)){
                        ToastUtil.showLongToast("开会日期不可跨天");
                    }else {
                        boolean check = DateUtil.checkBookingTime(startTime, date,0.5);
                        if (check){
                            endTime = date;
                            ivClearEndTime.setVisibility(View.VISIBLE);
                            tvEndTime.setText(dateStr);
                            refreshWithCondition();
                        }
                    }
                    break;
            }
        }else {
            ToastUtil.showLongToast("开会时间段为7:00至18:00");
        }
    }

    @Override
    public void initView(View view) {
        // Builds the picker and the adapter before the refresh and click listeners that use them
        // are registered.
        timePickerView = new DatePickerHelper(getActivity());
        timePickerView.setListener(this);
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setNestedScrollingEnabled(false);
        spaceAppointmentAdapter = new SpaceAppointmentAdapter(getActivity(), rsps);
        rv.setAdapter(spaceAppointmentAdapter);
        loadData();
        initRefreshLayout();
        initLoadMore();
    }

    /**
     * Clearing a time empties both its text and its raw string, then refreshes; that refresh fires
     * only if the other time is empty as well.
     */
    @OnClick({R.id.tv_useingTime, R.id.iv_clearTime, R.id.tv_endTime, R.id.iv_clearEndTime, R.id.rl_commonArea})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_useingTime:
                timePickerView.showDatePicker("start");
                break;
            case R.id.iv_clearTime:
                ivClearTime.setVisibility(View.GONE);
                tvUseingTime.setText("");
                startTime = "";
                refreshWithCondition();
                break;
            case R.id.tv_endTime:
                timePickerView.showDatePicker("end");
                break;
            case R.id.iv_clearEndTime:
                ivClearEndTime.setVisibility(View.GONE);
                tvEndTime.setText("");
                endTime = "";
                refreshWithCondition();
                break;
            case R.id.rl_commonArea:
                // Stops only when both times are empty; one set time is enough to go on.
                if(StringUtil.isEmpty(tvUseingTime.getText().toString()) && StringUtil.isEmpty(tvEndTime.getText().toString())){
                    ToastUtil.showLongToast("请先设置开始和结束时间");
                    return;
                }
                // commonArea is set only by a non-empty common-area response. With an empty one
                // the row is hidden and cannot be clicked; before that the click does nothing.
                if(commonArea == null){
                    return;
                }
                commonArea.setStartTime(tvUseingTime.getText().toString());
                commonArea.setEndTime(tvEndTime.getText().toString());
                commonArea.setAppointmentDay(appointmentDay);
                // Unlike an item click, this passes a true boolean extra along with the object.
                Bundle bundle = new Bundle();
                bundle.putSerializable(IntentHelper.objectExtra, commonArea);
                bundle.putBoolean(IntentHelper.booleanExtra, true);
                IntentHelper.startActivityWithBundle(getContext(), SpaceAppointmentCreateActivity.class, bundle);
                break;

        }
    }

    /**
     * Refetches the list every time the fragment resumes, including when returning from the create
     * screen.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }
}
