/*
 * A form for booking one meeting room. The room's details arrive through the launching Intent; the
 * user picks start and end times, enters a head count and theme, and may add extra assets, then
 * commit() validates and sends an encrypted add request. Asset rows are created at run time: a
 * name chosen in the popup arrives through LiveEventBus on the TAG channel, addView inflates a row
 * and records its name and count views in listlink, and commit reads them back from there.
 * Accepted times are stored with dashes and shown with slashes, and the request takes the slash
 * form from the text views. A successful reply closes the screen.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.adapter.PropertyInfoAdapter;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomDetailRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomReserveReq;
import com.dorlalio.danwanqu.module_meetingroom.bean.PropertyInfo;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class MeetingRoomReserveActivity extends MeetingRoomBaseActivity implements DatePickerHelper.OnDateClickListener{

    private final String TAG = this.getClass().getSimpleName();
    /**
     * One map for each added asset row, holding "tvType" (the name TextView) and "etCount" (the
     * count EditText), in the order the rows were added to llAddAssets.
     */
    private List<Map<String, Object>> listlink = new ArrayList<Map<String, Object>>();
    private SelectTextPopupWindow selectTextPopupWindow;
    private ArrayList<PropertyInfo> propertyInfos = new ArrayList<>();
    /**
     * Rebuilt from listlink on every commit and cleared first, so repeated submits do not pile up
     * entries.
     */
    private ArrayList<PropertyInfo> commitPropertyInfos = new ArrayList<>();
    public PropertyInfoAdapter adapter;
    private GetMeetingRoomDetailRsp rsp;        //会议室详情
    private DatePickerHelper timePickerView;    //时间选择器
    /**
     * The names offered in the asset popup, as returned by getPropertyList.
     */
    private List<String> propertyInfoList = new ArrayList<>(); //会议室资产集合
    private String startTime;
    private String endTime;
    private boolean isEndDate;
    /**
     * Taken from the room details; stays null if no details object was passed in.
     */
    private Integer roomId;

    @BindView(R.id.et_meetingPersonNum)
    public EditText etMeetingPersonNum;
    @BindView(R.id.et_meetingTheme)
    public EditText etMeetingTheme;
    @BindView(R.id.tv_reserveStartTime)
    public TextView tvReserveStartTime;
    @BindView(R.id.tv_reserveEndTime)
    public TextView tvReserveEndTime;
    @BindView(R.id.ll_addAssets)
    public LinearLayout llAddAssets;
    @BindView(R.id.iv_addAssets)
    public ImageView ivAddAssets;
    @BindView(R.id.rvProperty)
    public RecyclerView rvProperty;
    @BindView(R.id.tv_max_volume)
    public TextView tvMaxVolume;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;

    @Override
    public int initLayout() {
        return R.layout.activity_meetingroom_reserve;
    }

    @Override
    public void initView() {
        setmTitle("会议室预定");
        propertyInfoList = getPropertyList();
        //初始化日期弹窗类
        timePickerView = new DatePickerHelper(this);
        timePickerView.setListener(this);
        //初始化自定义选择资产数量弹窗
        selectTextPopupWindow = new SelectTextPopupWindow(this);
        selectTextPopupWindow.setPopupGravity(Gravity.BOTTOM);

        initRv();
    }

    private void initRv() {
        rvProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProperty.setNestedScrollingEnabled(false);
        adapter = new PropertyInfoAdapter(activity,propertyInfos);
        rvProperty.setAdapter(adapter);
        // Reads the Serializable stored under IntentHelper.objectExtra. If it is absent, the list
        // stays empty, roomId stays null and the capacity label is left unchanged.
        rsp = (GetMeetingRoomDetailRsp) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        if(rsp != null){
            // Shows the room's own assets in the list.
            adapter.setList(rsp.getPropertyList());
            roomId = rsp.getId();
            tvMaxVolume.setText("最大参会人数/容纳人数:" + rsp.getVolume());
        }
    }

    @Override
    public void initData() {
        //自定义选择资产数量弹窗
        LiveEventBus.get(TAG,String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String propertyName) {
                // The popup was opened with TAG as its channel, so each chosen name lands here and
                // adds a new row; picking the same name twice gives two rows.
                addView(propertyName);
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.tv_reserveStartTime, R.id.tv_reserveEndTime, R.id.btn_other, R.id.iv_addAssets, R.id
            .btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_reserveStartTime:
                // These flag strings must match the case labels in dateClickListener exactly, or a
                // pick is ignored.
                timePickerView.showDatePicker("tvReserveStartTime");
                break;
            case R.id.tv_reserveEndTime:
                timePickerView.showDatePicker("tv_reserveEndTime");
                break;
            case R.id.iv_addAssets:
                showPopupWindow(selectTextPopupWindow,propertyInfoList,TAG);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    //提交数据请求
    private void commit() {
        String s_etMeetingPersonNum = etMeetingPersonNum.getText().toString();
        String s_tvReserveStartTime = tvReserveStartTime.getText().toString();
        String s_tvReserveEndTime = tvReserveEndTime.getText().toString();
        // Checked in order: head count, then start, then end. The first missing value shows a
        // toast and stops the submit.
        if(StringUtil.isEmpty(s_etMeetingPersonNum)){
            ToastUtil.showLongToast("请输入参会人数");
            return;
        }
        if(StringUtil.isEmpty(s_tvReserveStartTime)){
            ToastUtil.showLongToast("请选择开始时间");
            return;
        }
        if(StringUtil.isEmpty(s_tvReserveEndTime)){
            ToastUtil.showLongToast("请输入结束时间");
            return;
        }

        //获取添加的资产
        commitPropertyInfos.clear();
        // Example: rows ("Projector", "2") and ("Mic", "x"). The first row is added, the second
        // fails isNumeric, a toast is shown, and nothing is sent.
        for (Map<String,Object> map: listlink){
            PropertyInfo propertyInfo = new PropertyInfo();
            String tvName = ((TextView)map.get("tvType")).getText().toString();
            propertyInfo.setPropertyName(tvName);
            String etCount = ((EditText)map.get("etCount")).getText().toString();
            if(StringUtil.isNumeric(etCount)){
                propertyInfo.setNum(Integer.parseInt(etCount));
                commitPropertyInfos.add(propertyInfo);
            }else{
                ToastUtil.showLongToast("资产数量输入不合法");
                return;
            }
        }

        String randomKey = StringUtil.generateKey();
        GetMeetingRoomReserveReq request = new GetMeetingRoomReserveReq();
        // When the start text is a date, a space and a time, the part before the first space alone
        // becomes the appointment date.
        if(!StringUtil.isEmpty(tvReserveStartTime.getText().toString())){
            String[] split = tvReserveStartTime.getText().toString().split(" ");
            request.setAppointmentDate(split[0]);
        }
        // Begin and end are sent exactly as displayed, in slash form.
        request.setBeginTime(tvReserveStartTime.getText().toString());
        request.setEndTime(tvReserveEndTime.getText().toString());
        // A non-numeric head count is reported only after the asset rows have passed their checks,
        // and no request is sent.
        if(StringUtil.isNumeric(s_etMeetingPersonNum)){
            request.setPeopleNumber(Integer.parseInt(s_etMeetingPersonNum));
            request.setRoomId(roomId);
            request.setTheme(etMeetingTheme.getText().toString());
            request.setPropertyList(commitPropertyInfos);
            // The loading indicator is hidden again in onCommitResponse or onErrorResponse.
            showLoading();
            try{
                // Uses the same scheme as the room list request: a random key encrypted with the
                // RSA public key as "encrypted", and the request JSON encrypted with that key as
                // "requestData".
                RxHttpJsonParam requestBuilder = RxHttp.postJson(MeetingRoomUtil.add);
                requestBuilder.add("encrypted", RsaUtils.encryptPublic(randomKey));
                requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(request),
                        randomKey));
                requestBuilder.asClass(DecodeInfo.class)
                        .subscribeOn(io())
                        .observeOn(main())
                        .as(RxLife.as(this))
                        .subscribe(decodeInfo -> onCommitResponse(decodeInfo), (ErrorConsumer) errorInfo -> onErrorResponse(errorInfo));
            }catch (Exception e){
                e.printStackTrace();
            }
        }else{
            ToastUtil.showLongToast("参会人数输入不合法");
        }
    }

    private void onErrorResponse(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    private void onCommitResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // The server's message is shown whatever the outcome; the screen closes only on success,
        // so a failed booking can be corrected and sent again.
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(),decodeInfo.getRequestData());
        ToastUtil.showLongToast(response.getMessage());
        if(response.isSuccess()){
            finish();
        }

    }

    //弹窗回调
    private void addView(String name) {
        // Keys for the two views of this row; commit looks them up by these names.
        Map<String, Object> map = new HashMap<String, Object>();
        // 加载布局文件
        View addView = LayoutInflater.from(this).inflate(R.layout.layout_meetingroom_fixed_assets_add,
                null);
        // 添加布局文件到你定义好的布局
        llAddAssets.addView(addView);

        //设置资产名称
        TextView tvType = addView.findViewById(R.id.tvType);
        tvType.setText(name);
        map.put("tvType", tvType);
        // The tag is the row's index in listlink: 0 for the first row, 1 for the second.
        tvType.setTag(listlink.size());
        //设置资产数量
        EditText etCount = addView.findViewById(R.id.etCount);
        map.put("etCount", etCount);


        listlink.add(map);
    }

    /**
     *  会议室选择时间回调
     * @param date
     * @param flag
     */
    @Override
    public void dateClickListener(String date, String flag) {
        //限制会议室预订时间为 7:00 - 18:00
        Date date1 = DateUtil.parseDateTime(date);
        // Same window as the room list: exactly 18:00 is allowed, any later time is rejected, and
        // anything before 7:00 fails the check below.
        if(date1.getHours() == 18 && date1.getMinutes() == 0){
            isEndDate = true;
        }else if(date1.getHours() >= 18){
            isEndDate = false;
        }else {
            isEndDate = true;
        }
        if(date1.getHours() >= 7 && isEndDate){
            // Display form with "-" replaced by "/"; the stored fields keep the dashes.
            String startTime1 = StringUtil.replace(date, "-", "/");
            switch (flag){
                case "tvReserveStartTime":
                    //检验会议室预定的起始时间 结束时间 是否大于半小时
                    boolean b = DateUtil.checkBookingTime(date, endTime, 0.5);
                    // The start is checked against the end already accepted; if the check fails,
                    // the pick is dropped without a message from this code.
                    if(b){
                        //选择起始日期
                        this.startTime = date;
                        tvReserveStartTime.setText(startTime1);
                    }
                    break;
                case "tv_reserveEndTime":
                    //检验会议室预定的起始时间 结束时间 是否大于半小时
                    boolean booking = DateUtil.checkBookingTime(startTime, date, 0.5);
                    // The end is checked against the start stored in the field, not the text
                    // shown.
                    if(booking){
                        //选择结束日期
                        this.endTime = date;
                        tvReserveEndTime.setText(startTime1);
                    }
                    break;
            }
        }else{
            ToastUtil.showLongToast("开会时间段为7:00至18:00");
        }
    }
}
