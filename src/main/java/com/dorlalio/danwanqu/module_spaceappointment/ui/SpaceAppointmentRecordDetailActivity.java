/*
 * Shows one booking record, fetched by the id of the object passed in the intent, with its fixed
 * and shared property lists. Depending on the operate status, it also shows buttons to report the
 * assets as normal or abnormal. Each resume starts a 500 ms timer that triggers the encrypted
 * detail request. The reply fills the text views, decides whether the buttons and dialog show, and
 * hands both lists to their adapters. The normal button posts status 2 for the same id and closes
 * the screen on success; the other button opens the error screen with the decoded record.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.FixedPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SharedPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetPropertyStatusReq;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetSpaceAppointmentRecordDetailRsp;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class SpaceAppointmentRecordDetailActivity extends BaseActivity {

    @BindView(R.id.btn_assets_unnormal)
    public Button btnAssetsUnnormal;
    @BindView(R.id.btn_assets_normal)
    public Button btnAssetsNormal;
    @BindView(R.id.layout_assetStatus_btn)
    public LinearLayout layoutAssetStatusBtn;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_volume)
    public TextView tvVolume;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.ll_fixed_property)
    public LinearLayout llFixedProperty;
    @BindView(R.id.rv_fixed_property)
    public RecyclerView rvFixedProperty;
    @BindView(R.id.ll_shared_property)
    public LinearLayout llSharedProperty;
    @BindView(R.id.rv_add_property)
    public RecyclerView rvAddProperty;

    /**
     * Created in initView; the detail reply handler calls setList on them, so it relies on
     * initView having run.
     */
    public FixedPropertyAdapter fixedPropertyAdapter;
    public SharedPropertyAdapter sharedPropertyAdapter;

    private ArrayList<PropertyInfo> fixedPropertyInfos = new ArrayList<>();
    private ArrayList<PropertyInfo> sharedPropertyInfos = new ArrayList<>();
    private GetMeetingRoomRsp getMeetingRoomRsp;

    /**
     * Null until the first detail reply; every later reply replaces it.
     */
    private GetSpaceAppointmentRecordDetailRsp recordDetailRsp;

    public AlertDialog.Builder builder;
    public AlertDialog alertDialog;
    /**
     * Stays null when the intent carries no object; it is sent as is in both the detail and the
     * status requests.
     */
    private Integer id;

    @Override
    public int initLayout() {
        return R.layout.activity_space_manage_record_detail;
    }


    @Override
    public void initData() {

    }

    private void onDetailDelay(Long aLong) throws Exception{
        viewAppointment();
    }

    /**
     * Shows loading before the request; both the success handler and the error handler hide it.
     */
    private void viewAppointment() {
        showLoading();
        String aesKey = StringUtil.generateKey();
        try {
            RxHttp.postForm(SpaceAppointmentUtil.viewAppointment)
                    .add("encrypted", RsaUtils.encryptPublic(aesKey))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseIdReq(id)), aesKey))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(this.io())
                    .observeOn(this.main())
                    .as(RxLife.as(this))
                    .subscribe((decodeInfo) -> handleRecordDetailResponse(decodeInfo), (ErrorConsumer) info -> handleRecordDetailError(info));
        } catch (Exception e) {
            // An encryption failure is only logged, and the loading state shown above stays up.
            e.printStackTrace();
        }
    }

    private void handleRecordDetailResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        String decode = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData();
        recordDetailRsp = ResponseDecoder.parse(decode, GetSpaceAppointmentRecordDetailRsp.class);
        tvName.setText(recordDetailRsp.getName());
        tvPosition.setText(recordDetailRsp.getPosition());
        tvVolume.setText(recordDetailRsp.getVolume());
        tvDate.setText(recordDetailRsp.getAppointmentTime());
        // A status of 1 only shows the asset buttons. A status of 2 also prompts with a dialog,
        // and other values hide the buttons.
        if (recordDetailRsp.getOperateStatus() == 1) {
            layoutAssetStatusBtn.setVisibility(View.VISIBLE);
        } else if (recordDetailRsp.getOperateStatus() == 2) {
            layoutAssetStatusBtn.setVisibility(View.VISIBLE);
            // The builder and the dialog are made once and reused, so every status-2 reply, e.g.
            // one on each resume, shows the same dialog again.
            if (builder == null) {
                builder = new AlertDialog.Builder(this);
                builder.setMessage("请进行资产确认");
                builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                alertDialog = builder.create();
            }
            alertDialog.show();
        } else {
            layoutAssetStatusBtn.setVisibility(View.GONE);
        }
        // An empty list hides its section without calling setList, so the adapter keeps any items
        // it already had.
        fixedPropertyInfos = recordDetailRsp.getPropertyList();
        sharedPropertyInfos = recordDetailRsp.getAllocationList();
        if (fixedPropertyInfos.isEmpty()) {
            llFixedProperty.setVisibility(View.GONE);
        } else {
            llFixedProperty.setVisibility(View.VISIBLE);
            fixedPropertyAdapter.setList(fixedPropertyInfos);
        }
        if (sharedPropertyInfos.isEmpty()) {
            llSharedProperty.setVisibility(View.GONE);
        } else {
            llSharedProperty.setVisibility(View.VISIBLE);
            sharedPropertyAdapter.setList(sharedPropertyInfos);
        }
    }

    /**
     * Shared by the detail request and the status request; both only hide loading and show the
     * error.
     */
    private void handleRecordDetailError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * The lists handed to the adapters here are the initial empty ones; the replies later swap
     * them in with setList.
     */
    @Override
    public void initView() {
        setmTitle("预定详情");
        Intent intent = getIntent();
        // With no object in the intent, id stays null and the screen still builds.
        getMeetingRoomRsp = (GetMeetingRoomRsp) intent.getSerializableExtra(IntentHelper.objectExtra);
        if(getMeetingRoomRsp != null){
            id = getMeetingRoomRsp.getId();
        }
        rvFixedProperty.setLayoutManager(new LinearLayoutManager(this));
        rvFixedProperty.setNestedScrollingEnabled(false);
        fixedPropertyAdapter = new FixedPropertyAdapter(this, fixedPropertyInfos);
        rvFixedProperty.setAdapter(fixedPropertyAdapter);

        rvAddProperty.setLayoutManager(new LinearLayoutManager(this));
        rvAddProperty.setNestedScrollingEnabled(false);
        sharedPropertyAdapter = new SharedPropertyAdapter(this, sharedPropertyInfos, false);
        rvAddProperty.setAdapter(sharedPropertyAdapter);
    }

    @OnClick({R.id.btn_assets_unnormal, R.id.btn_assets_normal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_assets_unnormal:
                // Passes the decoded record, not the intent object, so this needs a detail reply
                // to have arrived first.
                IntentHelper.startWithObject(this, SpaceAppointmentErrorCommitActivity.class, recordDetailRsp);
                break;
            case R.id.btn_assets_normal:
                commitPropertyStatus(2);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the record id with the given status; the only caller here passes 2.
     */
    private void commitPropertyStatus(int status){
        GetPropertyStatusReq req = new GetPropertyStatusReq();
        req.setId(id);
        req.setPropertyStatus(status);
        showLoading();
        String aesKey = StringUtil.generateKey();
        try {
            RxHttp.postForm(SpaceAppointmentUtil.editPropertyStatus)
                    .add("encrypted", RsaUtils.encryptPublic(aesKey))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), aesKey))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(this.io())
                    .observeOn(this.main())
                    .as(RxLife.as(this))
                    .subscribe((decodeInfo) -> handleCommitResponse(decodeInfo), (ErrorConsumer) info -> handleRecordDetailError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As the abnormal path: only a decoded code of 200 shows success and closes the screen.
     */
    private void handleCommitResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    /**
     * Binds the annotated views and click handlers to this activity's content.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reloads the record 500 ms after every resume, e.g. after coming back from the error screen;
     * RxLife drops the timer if the activity is destroyed first.
     */
    @Override
    public void onResume() {
        super.onResume();
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(this.main())
                .as(RxLife.as(this))
                .subscribe(time -> onDetailDelay(time));
    }
}
