/*
 * Shows one space booking record and lets staff add shared assets to it, confirm its assets are
 * normal, or pick assets to report as damaged. On each resume, after a 500 ms delay, viewReview
 * posts an encrypted request keyed by the id of the intent-supplied meeting room rsp.
 * onRecordDetailLoaded then fills the text fields and shows or hides the button rows by
 * operateStatus. It also loads the fixed property list and the allocation list into two selectable
 * adapters. The button handlers read recordDetailRsp for the record id, so they depend on a
 * finished load, and both successful updates call viewReview again to refresh.
 */
package com.dorlalio.danwanqu.module_spacemanage.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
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
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SelectPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetSpaceAppointmentRecordDetailRsp;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;
import com.dorlalio.danwanqu.module_spacemanage.bean.GetUpdateAllocationReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.StringUtil;
import app.util.RsaUtils;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 描述：预定详情
 */
public class SpaceManageDetailActivity extends BaseActivity {
    /**
     * Also used as a LiveEventBus key: onRecordDetailLoaded posts true under it after every
     * successful detail response.
     */
    public static final String TAG = "SpaceManageDetailActivity";
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_volume)
    public TextView tvVolume;
    @BindView(R.id.tv_date)
    public TextView tvDate;
    @BindView(R.id.tv_fixed_order)
    public TextView tvFixedOrder;
    @BindView(R.id.rv_fixed_property)
    public RecyclerView rvFixedProperty;
    @BindView(R.id.ll_fixed_property)
    public LinearLayout llFixedProperty;
    @BindView(R.id.tv_shared_order)
    public TextView tvSharedOrder;
    @BindView(R.id.rv_add_property)
    public RecyclerView rvAddProperty;
    @BindView(R.id.ll_shared_property)
    public LinearLayout llSharedProperty;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.btn_assets_unnormal)
    public Button btnAssetsUnnormal;
    @BindView(R.id.btn_assets_normal)
    public Button btnAssetsNormal;
    @BindView(R.id.layout_assetStatus_btn)
    public LinearLayout layoutAssetStatusBtn;
    /**
     * The commit button's label doubles as its mode: onClick compares the button text with these
     * two constants to choose between adding shared assets and opening the breakage screen.
     */
    private final String Add_Property = "增加资产";
    private final String Property_Breakage = "资产报损";

    /**
     * Replaced on every successful detail load; its id is the record id sent by updateAllocation
     * and updatePropertyStatus and passed to the breakage screen.
     */
    private GetSpaceAppointmentRecordDetailRsp recordDetailRsp;
    private GetSpaceAppointmentRecordDetailRsp recordDetailOrderRsp;
    /**
     * Read from the launching intent in initView; its id keys the detail query, and while it is
     * null reloadOnResume loads nothing.
     */
    private GetMeetingRoomRsp rsp;
    /**
     * These list references are swapped for the server lists on each load, and the new lists are
     * then handed to the adapters through setList.
     */
    private ArrayList<PropertyInfo> fixedPropertyInfos = new ArrayList<>();
    /**
     * Rebuilt from scratch on each breakage commit, so items selected earlier are not carried
     * over.
     */
    private ArrayList<PropertyInfo> propertyBreakageInfos = new ArrayList<>();
    public SelectPropertyAdapter fixedAdapter;
    private ArrayList<PropertyInfo> sharedPropertyInfos = new ArrayList<>();
    public SelectPropertyAdapter sharedAdapter;
    /**
     * Ids of the selected shared assets, as strings, cleared and refilled on each add-asset commit
     * before updateAllocation reads them.
     */
    private ArrayList<String> ids = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The generated binding looks views up in the window's decor view and throws if a required
        // view is missing, so the layout must already be in place here.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        // Reloads on every resume, including a return from the breakage screen; RxLife ties the
        // timer to this activity's lifecycle so it does not fire after the activity goes away.
        super.onResume();
        ((com.rxjava.rxlife.ObservableLife) io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this)))
                .subscribe((Consumer<Long>) tick -> {
                    reloadOnResume(tick);
                });
    }

    private void reloadOnResume(Long tick) throws Exception {
        if (rsp != null) {
            viewReview();
        }
    }

    @Override
    public void initData() {
        // Both observers listen on the same key, so each selection event updates the shared list
        // here and the fixed list below. Any item whose id matches, via Objects.equals, takes the
        // new isSelect value, and its adapter is redrawn.
        LiveEventBus.get(SelectPropertyAdapter.TAG, PropertyInfo.class).observe(this, new Observer<PropertyInfo>() {
            @Override
            public void onChanged(PropertyInfo propertyInfo) {
                List<PropertyInfo> data = sharedAdapter.getData();
                for (PropertyInfo datum : data) {
                    if (Objects.equals(propertyInfo.getId(), datum.getId())) {
                        datum.setIsSelect(propertyInfo.getIsSelect());
                    }
                }
                sharedAdapter.notifyDataSetChanged();
            }
        });
        LiveEventBus.get(SelectPropertyAdapter.TAG, PropertyInfo.class).observe(this, new Observer<PropertyInfo>() {
            @Override
            public void onChanged(PropertyInfo propertyInfo) {
                List<PropertyInfo> data = fixedAdapter.getData();
                for (PropertyInfo datum : data) {
                    if (Objects.equals(propertyInfo.getId(), datum.getId())) {
                        datum.setIsSelect(propertyInfo.getIsSelect());

                    }
                }
                fixedAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initView() {
        setmTitle("预定详情");
        // The commit button starts in add-asset mode; only the "abnormal" button switches it to
        // breakage mode.
        rsp = (GetMeetingRoomRsp) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        btnCommit.setText(Add_Property);

        // Nested scrolling is disabled on both lists so they do not consume scroll gestures
        // themselves.
        rvFixedProperty.setLayoutManager(new LinearLayoutManager(this));
        rvFixedProperty.setNestedScrollingEnabled(false);
        // The adapters are created over the initial empty lists; real rows arrive later through
        // setList in onRecordDetailLoaded.
        fixedAdapter = new SelectPropertyAdapter(this, fixedPropertyInfos);
        rvFixedProperty.setAdapter(fixedAdapter);

        rvAddProperty.setLayoutManager(new LinearLayoutManager(this));
        rvAddProperty.setNestedScrollingEnabled(false);
        sharedAdapter = new SelectPropertyAdapter(this, sharedPropertyInfos);
        rvAddProperty.setAdapter(sharedAdapter);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_space_manage_detail;
    }

    @OnClick({R.id.btn_assets_normal, R.id.btn_assets_unnormal, R.id.btn_commit, R.id.btn_other})
    public void onClick(View view) {
        switch (view.getId()) {
            // "Normal" sends the status update straight away, with no selection needed.
            case R.id.btn_assets_normal:
                updatePropertyStatus();
                break;
            case R.id.btn_assets_unnormal:
                // "Abnormal" hides the status buttons, shows the commit row relabelled for
                // breakage, and makes both lists selectable so damaged assets can be picked.
                layoutAssetStatusBtn.setVisibility(View.GONE);
                layoutCommit.setVisibility(View.VISIBLE);
                btnCommit.setText(Property_Breakage);
                sharedAdapter.canSelect(true);
                fixedAdapter.canSelect(true);
                break;
            case R.id.btn_commit:
                // Add mode sends only the shared-list items whose isSelect is 1. For example,
                // shared items with id 7 (selected) and 9 (not selected) give ids ["7"]. An empty
                // selection is still sent.
                if (Add_Property.equals(btnCommit.getText().toString())) {
                    ids.clear();
                    for (PropertyInfo propertyInfo : sharedAdapter.getData()) {
                        if (propertyInfo.getIsSelect() == 1) {
                            ids.add(propertyInfo.getId().toString());
                        }
                    }
                    updateAllocation();
                }
                // The add branch leaves the label unchanged, so only one of these two branches
                // runs per click.
                if (Property_Breakage.equals(btnCommit.getText().toString())) {
                    propertyBreakageInfos.clear();
                    // Selected fixed items are listed first, then selected shared items, and the
                    // breakage screen receives them in that order.
                    for (PropertyInfo propertyInfo : fixedAdapter.getData()) {
                        if (propertyInfo.getIsSelect() == 1) {
                            propertyBreakageInfos.add(propertyInfo);
                        }
                    }
                    for (PropertyInfo propertyInfo : sharedAdapter.getData()) {
                        if (propertyInfo.getIsSelect() == 1) {
                            propertyBreakageInfos.add(propertyInfo);
                        }
                    }
                    // When nothing is selected, a toast is shown and the method returns without
                    // starting the breakage screen.
                    if (propertyBreakageInfos.isEmpty()) {
                        ToastUtil.showShortToast("当前无可报损设备");
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(IntentHelper.objectExtra, propertyBreakageInfos);
                    bundle.putInt(IntentHelper.idExtra, (recordDetailRsp.getId()));
                    IntentHelper.startActivityWithBundle(activity, PropertyBreakageActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }


    //查询出预定界面数据
    private void viewReview() {
        // Each request uses a new key: the key, encrypted by RsaUtils, goes out as "encrypted",
        // and the JSON body encrypted with that key goes out as "requestData". The reply
        // DecodeInfo carries the same pair of fields back for ResponseDecoder.
        showLoading();
        String aesKey = StringUtil.generateKey();
        try {
            RxHttpJsonParam httpRequestBuilder = RxHttp.postJson(SpaceManageUtil.viewReview);
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            // Only the meeting room id is sent, wrapped in BaseIdReq.
            String json = new Gson().toJson(new BaseIdReq(rsp.getId()));
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(json, aesKey));
            ((com.rxjava.rxlife.ObservableLife) httpRequestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) decodeInfo -> {
                        onRecordDetailLoaded(decodeInfo);
                    }, (ErrorConsumer) error -> {
                        onRecordDetailError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onRecordDetailError(ErrorInfo error) throws Exception {
        // A failed request clears the loading indicator and leaves the screen as it was.
        hideLoading();
        error.show();
    }

    //查询出预定界面数据返回结果解析界面布局
    private void onRecordDetailLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // The reply is decrypted before anything reads it, and the TAG event is posted before the
        // record is parsed.
        Response responses = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        LiveEventBus.get(TAG).post(true);
        recordDetailRsp = (GetSpaceAppointmentRecordDetailRsp) ResponseDecoder.parse(responses.getData(),
                GetSpaceAppointmentRecordDetailRsp.class);
        tvName.setText(recordDetailRsp.getName());
        tvPosition.setText(recordDetailRsp.getPosition());
        tvVolume.setText(recordDetailRsp.getVolume());
        tvDate.setText(recordDetailRsp.getAppointmentTime());

        // operateStatus picks the mode. With 1, the commit row is shown and only shared assets can
        // be selected (add mode). With 2, only the normal/abnormal buttons are shown. With 3, both
        // rows are hidden and nothing is selectable. Any other value leaves visibility and
        // selectability as they were.
        if (recordDetailRsp.getOperateStatus() == 1) {
            layoutAssetStatusBtn.setVisibility(View.GONE);
            layoutCommit.setVisibility(View.VISIBLE);
            sharedAdapter.canSelect(true);
            fixedAdapter.canSelect(false);
        } else if (recordDetailRsp.getOperateStatus() == 2) {
            layoutAssetStatusBtn.setVisibility(View.VISIBLE);
            layoutCommit.setVisibility(View.GONE);
            sharedAdapter.canSelect(false);
            fixedAdapter.canSelect(false);
        } else if (recordDetailRsp.getOperateStatus() == 3) {
            layoutAssetStatusBtn.setVisibility(View.GONE);
            layoutCommit.setVisibility(View.GONE);
            sharedAdapter.canSelect(false);
            fixedAdapter.canSelect(false);

        }

        fixedPropertyInfos = recordDetailRsp.getPropertyList();
        sharedPropertyInfos = recordDetailRsp.getAllocationList();
        // An empty list hides its whole section and clears the adapter's rows. A
        // non-empty list replaces the adapter data.
        if (fixedPropertyInfos.isEmpty()) {
            llFixedProperty.setVisibility(View.GONE);
            fixedAdapter.setList(fixedPropertyInfos);
        } else {
            llFixedProperty.setVisibility(View.VISIBLE);
            fixedAdapter.setList(fixedPropertyInfos);
        }
        if (sharedPropertyInfos.isEmpty()) {
            llSharedProperty.setVisibility(View.GONE);
            sharedAdapter.setList(sharedPropertyInfos);
        } else {
            llSharedProperty.setVisibility(View.VISIBLE);
            sharedAdapter.setList(sharedPropertyInfos);
        }
    }

    //增加资产
    private void updateAllocation() {
        String aesKey = StringUtil.generateKey();
        // The request carries the selected shared-asset ids plus the record id from the last
        // detail load.
        GetUpdateAllocationReq req = new GetUpdateAllocationReq();
        req.setIds(ids);
        req.setId(recordDetailRsp.getId());
        try {
            showLoading();
            RxHttpJsonParam httpRequestBuilder = RxHttp.postJson(SpaceManageUtil.updateAllocation);
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            String json = new Gson().toJson(req);
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(json, aesKey));
            ((com.rxjava.rxlife.ObservableLife) httpRequestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) decodeInfo -> {
                        onAllocationUpdated(decodeInfo);
                    }, (ErrorConsumer) error -> {
                        onAllocationUpdateError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onAllocationUpdated(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        // Only code 200 shows the success toast and reloads the detail; any other code just clears
        // the loading indicator without a message.
        if (response.getCode() == 200) {
            ToastUtil.showShortToast("提交成功！");
            viewReview();
        }
    }

    private void onAllocationUpdateError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }

    //修改资产状态
    private void updatePropertyStatus() {
        String aesKey = StringUtil.generateKey();
        try {
            showLoading();
            RxHttpJsonParam httpRequestBuilder = RxHttp.postJson(SpaceManageUtil.updatePropertyStatus);
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            // Sends only the record id; the server is told the whole record's assets are normal.
            String json = new Gson().toJson(new BaseIdReq(recordDetailRsp.getId()));
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(json, aesKey));
            ((com.rxjava.rxlife.ObservableLife) httpRequestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this)))
                    .subscribe((Consumer<DecodeInfo>) decodeInfo -> {
                        onPropertyStatusUpdated(decodeInfo);
                    }, (ErrorConsumer) error -> {
                        onPropertyStatusError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onPropertyStatusError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }

    private void onPropertyStatusUpdated(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        // On success the detail is reloaded, so operateStatus and the visible button rows follow
        // the server's new state.
        if (response.getCode() == 200) {
            ToastUtil.showShortToast("提交成功！");
            viewReview();
        }
    }

}
