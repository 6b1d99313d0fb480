/*
 * Shows a space appointment record passed in through the intent and lets the user either open
 * repair orders for chosen assets or submit an asset status without an order. initView reads the
 * record and, when it is present, setData fills the header text and two selectable asset lists,
 * fixed and shared, each with its own SelectPropertyAdapter. initData listens for the adapters'
 * selection event and copies each selection onto the entries with a matching id. onClick either
 * gathers the selected entries of one list into the record and opens RepairProcessCreateActivity,
 * or asks for confirmation and posts an encrypted status update whose decoded reply decides
 * whether the screen closes.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_repairprocess.ui.RepairProcessCreateActivity;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SelectPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetPropertyStatusReq;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetSpaceAppointmentRecordDetailRsp;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Objects;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class SpaceAppointmentErrorCommitActivity extends BaseActivity {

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
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.ll_shared_property)
    public LinearLayout llSharedProperty;
    /**
     * These start empty so the adapters can be built in setData, which then points the fields at
     * the lists taken from the record.
     */
    private ArrayList<PropertyInfo> fixedPropertyInfos = new ArrayList<>();
    /**
     * Rebuilt on each order click and holding only the entries whose select flag is 1; the shared
     * counterpart below works the same way.
     */
    private ArrayList<PropertyInfo> fixedPropertyOrderInfos = new ArrayList<>();
    private ArrayList<PropertyInfo> sharedPropertyInfos = new ArrayList<>();
    private ArrayList<PropertyInfo> sharedPropertyOrderInfos = new ArrayList<>();
    /**
     * The record received through the intent; its id is what the status request sends.
     */
    private GetSpaceAppointmentRecordDetailRsp recordDetailRsp;
    /**
     * Set to the very same object as recordDetailRsp in initView, so the lists and type written
     * through this field change that record as well.
     */
    private GetSpaceAppointmentRecordDetailRsp recordDetailOrderRsp;
    public SelectPropertyAdapter fixedAdapter;
    public SelectPropertyAdapter sharedAdapter;
    /**
     * Built on the first commit click and reused, together with alertDialog, on every later click.
     */
    public AlertDialog.Builder builder;
    public AlertDialog alertDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_space_manage_error_commit;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields and attaches the click handlers for this
        // activity's content view.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("资产状态确认");
        btnCommit.setText("资产异常");
        // The record arrives as a Serializable extra under IntentHelper.objectExtra; without it no
        // data is shown and the adapters are never created.
        recordDetailRsp = (GetSpaceAppointmentRecordDetailRsp) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        if (recordDetailRsp != null) {
            recordDetailOrderRsp = recordDetailRsp;
            setData();
        }
    }

    @Override
    public void initData() {
        // Keep the selection state of both lists in sync with the adapter's selection events
        LiveEventBus.get(SelectPropertyAdapter.TAG, PropertyInfo.class).observe(this, new Observer<PropertyInfo>() {
            @Override
            public void onChanged(PropertyInfo bean) {
                // Each event carries one item, and every entry with the same id takes over its
                // select flag; Objects.equals lets two null ids match. The whole list is then
                // redrawn.
                for (PropertyInfo info : fixedAdapter.getData()) {
                    if (Objects.equals(bean.getId(), info.getId())) {
                        info.setIsSelect(bean.getIsSelect());
                    }
                }
                fixedAdapter.notifyDataSetChanged();
            }
        });
        // A second observer on the same event key does the same for the shared list, so one event
        // updates an id in both lists wherever it appears.
        LiveEventBus.get(SelectPropertyAdapter.TAG, PropertyInfo.class).observe(this, new Observer<PropertyInfo>() {
            @Override
            public void onChanged(PropertyInfo bean) {
                for (PropertyInfo info : sharedAdapter.getData()) {
                    if (Objects.equals(bean.getId(), info.getId())) {
                        info.setIsSelect(bean.getIsSelect());
                    }
                }
                sharedAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_fixed_order, R.id.tv_shared_order, R.id.btn_other, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_fixed_order:
                // Cleared first so repeated clicks do not add the same items twice. Example: three
                // fixed entries flagged 1, 0, 1 give a list of two.
                fixedPropertyOrderInfos.clear();
                for (PropertyInfo info : fixedAdapter.getData()) {
                    if (info.getIsSelect() == 1) {
                        fixedPropertyOrderInfos.add(info);
                    }
                }
                // The selected fixed entries replace the record's property list, and type 3 marks
                // this path, before the record is handed to the repair order screen.
                recordDetailOrderRsp.setPropertyList(fixedPropertyOrderInfos);
                recordDetailOrderRsp.setType(3);
                IntentHelper.startWithObject(this, RepairProcessCreateActivity.class,recordDetailOrderRsp);
                break;
            case R.id.tv_shared_order:
                sharedPropertyOrderInfos.clear();
                for (PropertyInfo info : sharedAdapter.getData()) {
                    if (info.getIsSelect() == 1) {
                        sharedPropertyOrderInfos.add(info);
                    }
                }
                // This path writes the allocation list and type 4 instead; because both paths
                // change one record object, a list set by an earlier click of the other path stays
                // in it.
                recordDetailOrderRsp.setAllocationList(sharedPropertyOrderInfos);
                recordDetailOrderRsp.setType(4);
                IntentHelper.startWithObject(this, RepairProcessCreateActivity.class,recordDetailOrderRsp);
                break;
            case R.id.btn_commit:
                if(builder == null){
                    builder = new AlertDialog.Builder(this);
                    builder.setMessage("不发起工单后再进行资产确认吗？");
                    builder.setPositiveButton("是的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Only the positive button sends the request, with status 3; the
                            // negative button just closes the dialog.
                            confirmPropertyStatus(3);
                            dialog.dismiss();
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog = builder.create();
                }
                alertDialog.show();
                break;
            case R.id.btn_other:
                break;
        }
    }

    /**
     * Builds a request from the given status and the record id and posts it as a form with two
     * encrypted fields; the reply goes to handleSubmitResult, and any error to handleSubmitError.
     */
    private void confirmPropertyStatus(int propertyStatus){
        String key = StringUtil.generateKey();
        GetPropertyStatusReq req = new GetPropertyStatusReq();
        req.setPropertyStatus(propertyStatus);
        req.setId(recordDetailRsp.getId());
        LogUtil.debug("----", req.toString());
        try {
            // Loading is shown before the request, and both reply handlers hide it again.
            showLoading();
            // The request data is encrypted with a generated key, which is sent encrypted as well
            RxHttpFormParam httpRequestBuilder = RxHttp.postForm(SpaceAppointmentUtil.editPropertyStatus);
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            // Network work runs on io(), the handlers run on main(), and RxLife.as(this) ties the
            // subscription to this activity's lifecycle.
            ObservableLife<DecodeInfo> observable = httpRequestBuilder.asClass(DecodeInfo.class).subscribeOn(io()).observeOn(main()).as(RxLife.as(this));
            observable.subscribe((Consumer<DecodeInfo>) info -> handleSubmitResult(info), (ErrorConsumer) info -> handleSubmitError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Attaches both adapters with their initial empty lists, then fills the header text and passes
     * the record's lists to the adapters through setList, hiding a section when its list has no
     * entries.
     */
    private void setData(){
        rvFixedProperty.setLayoutManager(new LinearLayoutManager(this));
        // With nested scrolling off, each list moves with the outer layout instead of scrolling on
        // its own.
        rvFixedProperty.setNestedScrollingEnabled(false);
        fixedAdapter = new SelectPropertyAdapter(this,fixedPropertyInfos);
        rvFixedProperty.setAdapter(fixedAdapter);
        rvAddProperty.setLayoutManager(new LinearLayoutManager(this));
        rvAddProperty.setNestedScrollingEnabled(false);
        sharedAdapter = new SelectPropertyAdapter(this,sharedPropertyInfos);
        rvAddProperty.setAdapter(sharedAdapter);
        tvName.setText(recordDetailRsp.getName());
        tvPosition.setText(recordDetailRsp.getPosition());
        tvVolume.setText(recordDetailRsp.getVolume());
        tvDate.setText(recordDetailRsp.getAppointmentTime());
        // These assignments replace the fields with the record's own lists, which setList then
        // hands to the adapters.
        fixedPropertyInfos = recordDetailRsp.getPropertyList();
        sharedPropertyInfos = recordDetailRsp.getAllocationList();
        // An empty fixed list hides its whole section, and the adapter keeps its initial empty
        // list.
        if(fixedPropertyInfos.isEmpty()){
            llFixedProperty.setVisibility(View.GONE);
        }else{
            fixedAdapter.setList(fixedPropertyInfos);
        }
        // A null or empty shared list hides the shared section in the same way.
        if(sharedPropertyInfos == null || sharedPropertyInfos.size() == 0){
            llSharedProperty.setVisibility(View.GONE);
        }else{
            sharedAdapter.setList(sharedPropertyInfos);
        }
    }
    /**
     * Only a decoded code of 200 shows success and closes the screen. Any other code hides
     * the loading state, shows the server message and keeps the screen open.
     */
    private void handleSubmitResult(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // The reply is decoded from its encrypted and requestData parts before its code is
        // checked.
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    /**
     * Hides loading and lets the ErrorInfo show its own message; the screen stays open.
     */
    private void handleSubmitError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }
}
