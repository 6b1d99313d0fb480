/*
 * Shows one meeting-room usage record to an operator and lets them set its asset status. After a
 * 500 ms delay, initData calls request, which posts the record id; onDetailLoaded decodes the
 * reply into rsp, and initDetail fills the views and both lists. The status buttons call
 * editPropertyStatus, and a reply with code 200 triggers request again, so the screen is redrawn
 * from the server copy. Both requests use the same envelope: a fresh key is RSA-encrypted into
 * "encrypted", and the JSON body is encrypted with that key into "requestData".
 */
package com.dorlalio.danwanqu.module_operator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.google.gson.Gson;
import com.rxjava.rxlife.RxLife;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_meetingroom.adapter.AllocationInfoAdapter;
import com.dorlalio.danwanqu.module_meetingroom.adapter.PropertyInfoAdapter;
import com.dorlalio.danwanqu.module_meetingroom.bean.AllocationInfo;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetPropertyStatusReq;
import com.dorlalio.danwanqu.module_meetingroom.bean.MeetingRoomUsingRecordDetailRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.PropertyInfo;
import com.dorlalio.danwanqu.module_operator.OperatorUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttpJsonParam;
import rxhttp.wrapper.param.RxHttp;

public class OperatorMeetingRoomDetailActivity extends BaseActivity {
    @BindView(R.id.iv_qrcode)
    public ImageView ivQrcode;
    @BindView(R.id.iv_assetsStatus)
    public ImageView ivAssetsStatus;
    @BindView(R.id.ll_qrcode)
    public RelativeLayout llQrcode;
    @BindView(R.id.tv_appointmentDate)
    public TextView tvAppointmentDate;
    @BindView(R.id.tv_appointmentTime)
    public TextView tvAppointmentTime;
    @BindView(R.id.tv_personNum)
    public TextView tvPersonNum;
    @BindView(R.id.tv_theme)
    public TextView tvTheme;
    @BindView(R.id.rvProperty)
    public RecyclerView rvProperty;
    public PropertyInfoAdapter propertyInfoAdapter;
    public AllocationInfoAdapter allocationInfoAdapter;
    @BindView(R.id.iv_addAssets)
    public ImageView ivAddAssets;
    @BindView(R.id.ll_addAssetsTop)
    public LinearLayout llAddAssetsTop;
    @BindView(R.id.ll_addAssets)
    public LinearLayout llAddAssets;
    @BindView(R.id.rv_addProperty)
    public RecyclerView rvAddProperty;
    @BindView(R.id.et_assets_remark)
    public EditText etAssetsRemark;
    @BindView(R.id.ll_remark)
    public LinearLayout llRemark;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.btn_assets_normal)
    public Button btnAssetsNormal;
    @BindView(R.id.btn_assets_unnormal)
    public Button btnAssetsUnnormal;
    @BindView(R.id.layout_assetStatus_btn)
    public LinearLayout layoutAssetStatusBtn;
    public MeetingRoomUsingRecordDetailRsp rsp;
    /**
     * Record id read from the intent extra; both the detail request and the status update send it
     * unchanged.
     */
    private Integer id;
    private List<Map<String, Object>> listlink = new ArrayList<>();
    private List<PropertyInfo> propertyInfos = new ArrayList<>();
    private ArrayList<PropertyInfo> commitPropertyInfos = new ArrayList<>();

    /**
     * Filled by initDetail with one entry per allocation, copying the transferred count and the
     * property name.
     */
    private List<PropertyInfo> changePropertyInfos = new ArrayList<>();
    /**
     * Replaced by the server's list in initDetail, and that list is then handed to
     * allocationInfoAdapter through setList.
     */
    private List<AllocationInfo> allocationInfos = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_operator_meetingroom_detail;
    }

    @Override
    public void initData() {
        // The timer emits once on the io scheduler and the callback is moved to the main thread,
        // where request shows the loading view. RxLife ties the subscription to this activity, so
        // it is dropped if the screen goes away before the delay ends.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onDelayFinished);
    }

    @Override
    public void initView() {
        setmTitle("记录详情");
        btnCommit.setText("调入资产");
        // Falls back to 0 when the caller passed no id.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);

        rvProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Nested scrolling is turned off so both lists scroll with the outer page instead of on
        // their own.
        rvProperty.setNestedScrollingEnabled(false);
        // The adapters start with the empty field lists; initDetail later swaps in the lists from
        // the server.
        propertyInfoAdapter = new PropertyInfoAdapter(activity, propertyInfos);
        rvProperty.setAdapter(propertyInfoAdapter);


        rvAddProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAddProperty.setNestedScrollingEnabled(false);
        allocationInfoAdapter = new AllocationInfoAdapter(activity, allocationInfos);
        rvAddProperty.setAdapter(allocationInfoAdapter);


    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler through the matching _ViewBinding
        // class.
        ButterKnife.bind(this);

    }

    private void request() {
        showLoading();
        // A new symmetric key is made for each call; only its RSA-encrypted form travels with the
        // body, and ResponseDecoder reads the reply from the same pair of fields.
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);


        try {
            // If building the encrypted params throws, the exception is only printed and no
            // request is sent.
            RxHttpJsonParam builder = RxHttp.postJson(OperatorUtil.viewReview);
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            builder
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onDetailLoaded,
                            (ErrorConsumer) this::onDetailLoadFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDelayFinished(Long onDelay) throws Exception {
        request();
    }

    /**
     * Runs on the main thread and hides the loading view before decoding; the decoded data is
     * parsed into rsp, which initDetail then reads.
     */
    private void onDetailLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        this.rsp = (MeetingRoomUsingRecordDetailRsp) ResponseDecoder.parse(response.getData(), MeetingRoomUsingRecordDetailRsp.class);
        initDetail(rsp);
    }

    /**
     * Shows the failure through ErrorInfo.show; nothing is retried.
     */
    private void onDetailLoadFailed(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * Steps run in order, and later ones can override earlier ones. A false QR flag hides
     * layoutCommit, but an operate status of 1 below makes it visible again. Example: flag false
     * with operateStatus 1 gives no QR area but a visible transfer-in button.
     */
    private void initDetail(MeetingRoomUsingRecordDetailRsp rsp) {
        //二维码图标
        if (rsp.isQrCodeShowFlag()) {
            llQrcode.setVisibility(View.VISIBLE);
        } else {
            llQrcode.setVisibility(View.GONE);
            layoutCommit.setVisibility(View.GONE);
        }
        //资产状态
        if (rsp.getPropertyStatus() != null) {
            // Only 1, 2 and 3 are handled: 1 hides the icon, 2 shows the normal icon and 3 the
            // abnormal one. Any other value leaves the icon as the layout or an earlier load set
            // it.
            switch (rsp.getPropertyStatus()) {
                case 1:
                    ivAssetsStatus.setVisibility(View.GONE);
                    break;
                case 2:
                    ivAssetsStatus.setVisibility(View.VISIBLE);
                    ivAssetsStatus.setImageResource(R.drawable.icon_assets_normal);
                    break;
                case 3:
                    ivAssetsStatus.setVisibility(View.VISIBLE);
                    ivAssetsStatus.setImageResource(R.drawable.icon_assets_unnormal);
                    break;
            }

        }
        //操作状态
        if (rsp.getOperateStatus() != null) {
            // 1 shows the transfer-in button row, and 2 or 3 swap it for the normal and abnormal
            // status buttons. Other values change neither row.
            switch (rsp.getOperateStatus()) {
                case 1:
                    layoutCommit.setVisibility(View.VISIBLE);
                    layoutAssetStatusBtn.setVisibility(View.GONE);
                    break;
                case 2:
                case 3:
                    layoutCommit.setVisibility(View.GONE);
                    layoutAssetStatusBtn.setVisibility(View.VISIBLE);
                    break;

            }
        }


        if (!StringUtil.isEmpty(rsp.getQrCode())) {
            // Glide is given the application context, so the load is not tied to this activity's
            // lifecycle.
            Glide.with(AndroidApplication.getAppContext())
                    .load(SpUtil.getString2("PIC_URL") + rsp.getQrCode())
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.icon_waiting_qrcode)
                    .error(R.drawable.icon_waiting_qrcode)
                    .into(ivQrcode);
        }
        tvAppointmentDate.setText(rsp.getAppointmentDate());
        tvAppointmentTime.setText(rsp.getAppointmentTime());
        tvPersonNum.setText(rsp.getPeopleNumber());
        tvTheme.setText(rsp.getTheme());
        // The remark row is made visible only when a remark exists; an empty remark leaves the
        // row's visibility unchanged.
        if (!StringUtil.isEmpty(rsp.getPropertyRemark())) {
            etAssetsRemark.setText(rsp.getPropertyRemark());
            llRemark.setVisibility(View.VISIBLE);
        }

        // The fields now point at the server lists, so later reads of allocationInfos or
        // propertyInfos see the reloaded data.
        allocationInfos = rsp.getAllocationList();
        propertyInfos = rsp.getPropertyList();
        propertyInfoAdapter.setList(propertyInfos);
        allocationInfoAdapter.setList(allocationInfos);
        // changePropertyInfos is not cleared first, so each load adds one entry per allocation to
        // whatever earlier loads added.
        for (AllocationInfo allocationInfo : allocationInfos) {
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setNum(allocationInfo.getTransferred_num());
            propertyInfo.setPropertyName(allocationInfo.getProperty_name());
            changePropertyInfos.add(propertyInfo);
        }
    }

    @OnClick({R.id.btn_assets_normal, R.id.btn_assets_unnormal, R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                // Opens the allotment list for the same record id.
                IntentHelper.startWithId(activity, AllotListActivity.class, id);
                break;
            case R.id.btn_other:
                break;
            case R.id.btn_assets_normal:
                // The codes sent here, 4 for normal and 5 for abnormal, differ from the values 1
                // to 3 that initDetail reads back as propertyStatus.
                editPropertyStatus(4);
                break;
            case R.id.btn_assets_unnormal:
                editPropertyStatus(5);
                break;
        }
    }

    /**
     * Uses the same encrypted envelope as request, with the chosen status and the record id in the
     * body.
     */
    private void editPropertyStatus(int propertyStatus) {
        showLoading();
        String key = StringUtil.generateKey();
        GetPropertyStatusReq req = new GetPropertyStatusReq();
        req.setPropertyStatus(propertyStatus);
        req.setId(id);


        try {
            RxHttpJsonParam builder = RxHttp.postJson(OperatorUtil.updatePropertyStatus);
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            builder
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onStatusUpdated,
                            (ErrorConsumer) this::onStatusUpdateFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onStatusUpdated(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // Only code 200 shows the message and reloads the detail. Any other code shows the
        // message without reloading.
        if (response.getCode() == 200) {
            ToastUtil.showLongToast(response.getMessage());
            // request calls showLoading again, and the reload runs initDetail, which redraws the
            // status icon and button rows for the new status.
            request();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    /**
     * Handles a network or server failure by hiding the loading view and showing the error; the
     * detail is not reloaded.
     */
    private void onStatusUpdateFailed(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }
}
