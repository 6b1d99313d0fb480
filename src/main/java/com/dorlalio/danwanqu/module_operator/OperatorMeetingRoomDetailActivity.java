/*
 * Shows the detail of one meeting-room usage record to an operator and lets them set the record's
 * asset status or open the allocation list. The record id comes from the launching intent and is
 * sent in every request. request() fetches the detail and initDetail() fills the views from it.
 * editPropertyStatus() sends a new status and, on a 200 reply, calls request() again so the screen
 * is redrawn from the server's data. Both requests use the same scheme: a fresh key per call, the
 * key passed through RsaUtils.encryptPublic, the JSON body encrypted with that key, and the reply
 * decrypted by ResponseDecoder.
 */
package com.dorlalio.danwanqu.module_operator;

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

import com.google.gson.Gson;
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

import f.c.a.c_2;
import f.j.a.g_2;
import app.common.core.Constants;
import app.common.core.ErrorConsumer;
import app.common.core.ResponseDecoder;
import app.transform.RoundedCornersTransform;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import g.a.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import l.e.g.v;
import l.e.g.x;

public class OperatorMeetingRoomDetailActivity extends BaseActivity {

    /**
     * Record id read once in initView(); it is 0 when the intent carries no extra, and it goes
     * into both the detail and the status request.
     */
    private Integer id;
    private List<Map<String, Object>> listlink = new ArrayList<Map<String, Object>>();
    private List<PropertyInfo> propertyInfos = new ArrayList<>();
    private ArrayList<PropertyInfo> commitPropertyInfos = new ArrayList<>();
    private List<PropertyInfo> changePropertyInfos = new ArrayList<>();
    private List<AllocationInfo> allocationInfos = new ArrayList<>();
    /**
     * Last decoded detail; each successful request() replaces it.
     */
    public MeetingRoomUsingRecordDetailRsp rsp;
    public PropertyInfoAdapter propertyInfoAdapter;
    public AllocationInfoAdapter allocationInfoAdapter;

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



    @Override
    public int initLayout() {
        return R.layout.activity_operator_meetingroom_detail;
    }

    @Override
    public void initData() {
        // The first detail request is made from the callback of this chain, which is built with a
        // 500 millisecond value and tied to this activity through g_2.a(this).
        e_2.u(500, TimeUnit.MILLISECONDS).t(io()).n(main()).b(g_2.a(this))
                .a(aLong -> {
                    request();
                });
    }

    @Override
    public void initView() {
        setmTitle("记录详情");
        btnCommit.setText("调入资产");
        // getIntExtra returns the default 0 when IntentHelper.idExtra is absent.
        id = getIntent().getIntExtra(IntentHelper.idExtra,0);

        rvProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProperty.setNestedScrollingEnabled(false);
        // Both adapters start on the empty lists; initDetail() later hands them the server lists
        // through setList().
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
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_assets_normal, R.id.btn_assets_unnormal, R.id.btn_commit,R.id.btn_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_assets_normal:
                // The status values sent here are 4 and 5, while initDetail() reads propertyStatus
                // values 1 to 3.
                editPropertyStatus(4);
                break;
            case R.id.btn_assets_unnormal:
                editPropertyStatus(5);
                break;
            case R.id.btn_commit:
                // Opens AllotListActivity with the same record id.
                IntentHelper.startWithId(activity, AllotListActivity.class, id);
                break;
            case R.id.btn_other:
                break;
        }
    }

    /**
     * 修改状态
     */
    private void editPropertyStatus(int status) {
        // The loading indicator shown here is hidden in whichever callback runs.
        showLoading();
        // A new key is made for each call, so no two requests share one.
        String key = StringUtil.generateKey();
        GetPropertyStatusReq req = new GetPropertyStatusReq();
        req.setPropertyStatus(status);
        req.setId(id);
        try {
            x param = v.l(OperatorUtil.updatePropertyStatus);
            // "encrypted" carries the key after RsaUtils.encryptPublic; "requestData" carries the
            // request JSON encrypted with that key.
            param.r("encrypted", RsaUtils.encryptPublic(key));
            param.r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            // Replies go to onUpdateStatusLoaded() and failures to onUpdateStatusError(), each
            // with the loading indicator still shown.
            param.a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this))
                    .b(info -> onUpdateStatusLoaded(info), (ErrorConsumer) info -> onUpdateStatusError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Decrypts the reply from its two fields. Only code 200 shows the server message and reloads.
     * Any other code only hides the loading indicator.
     */
    private void onUpdateStatusLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decrypt(info.getEncrypted(), info.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showLongToast(response.getMessage());
            // Reloading makes the status icon and button rows match what the server now stores.
            request();
        }

    }


    private void onUpdateStatusError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * Sets visibility by rule in a fixed order: QR flag, then property status, then operate
     * status. Later steps can undo earlier ones.
     */
    private void initDetail(MeetingRoomUsingRecordDetailRsp rsp) {
        if (rsp.isQrCodeShowFlag()) {
            llQrcode.setVisibility(View.VISIBLE);
        } else {
            llQrcode.setVisibility(View.GONE);
            // A false QR flag hides layoutCommit, but an operateStatus of 1 below makes it visible
            // again.
            layoutCommit.setVisibility(View.GONE);
        }

        // With a null status, or any value other than 1, 2 or 3, the icon keeps its current
        // visibility and image.
        if (rsp.getPropertyStatus() != null) {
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


        // 1 shows only the commit row, 2 shows only the status buttons, 3 hides both; null or
        // other values leave both rows as they were.
        if (rsp.getOperateStatus() != null){
            switch (rsp.getOperateStatus()){
                case 1:
                    layoutCommit.setVisibility(View.VISIBLE);
                    layoutAssetStatusBtn.setVisibility(View.GONE);
                    break;
                case 2:
                    layoutCommit.setVisibility(View.GONE);
                    layoutAssetStatusBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layoutCommit.setVisibility(View.GONE);
                    layoutAssetStatusBtn.setVisibility(View.GONE);
                    break;
            }
        }

        // For a qrCode of "abc" the URL is Constants.baseUrl + "?name=abc&token=" + the stored
        // USER_TOKEN. icon_waiting_qrcode is passed to two calls in the chain, which ends at
        // ivQrcode.
        if (!StringUtil.isEmpty(rsp.getQrCode())) {
            c_2.u(AndroidApplication.getAppContext())
                    .j(Constants.baseUrl + "?name=" + rsp.getQrCode() + "&token=" + SpUtil.getString2("USER_TOKEN"))
                    .S(com.dorlalio.danwanqu.R.drawable.icon_waiting_qrcode)
                    .i(com.dorlalio.danwanqu.R.drawable.icon_waiting_qrcode)
                    .b0(new RoundedCornersTransform(5))
                    .r0(ivQrcode);
        }

        tvAppointmentDate.setText(rsp.getAppointmentDate());
        tvAppointmentTime.setText(rsp.getAppointmentTime());
        tvPersonNum.setText(rsp.getPeopleNumber());
        tvTheme.setText(rsp.getTheme());

        String remark = rsp.getPropertyRemark();
        // An empty remark leaves llRemark's visibility unchanged rather than hiding it.
        if (!StringUtil.isEmpty(remark)) {
            etAssetsRemark.setText(remark);
            llRemark.setVisibility(View.VISIBLE);
        }


        // The fields are replaced by the server's lists, and both adapters are pointed at them.
        allocationInfos = rsp.getAllocationList();
        propertyInfos = rsp.getPropertyList();
        propertyInfoAdapter.setList(propertyInfos);
        allocationInfoAdapter.setList(allocationInfos);

        // Each allocation becomes a PropertyInfo holding its transferred count and property name.
        // These are appended, so changePropertyInfos is added to on every load, not rebuilt.
        for (AllocationInfo bean : allocationInfos) {
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setNum(bean.getTransferred_num());
            propertyInfo.setPropertyName(bean.getProperty_name());
            changePropertyInfos.add(propertyInfo);
        }
    }




    /**
     * Same encrypted request scheme as editPropertyStatus(), sending only the record id to the
     * viewReview path.
     */
    private void request() {
        showLoading();
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);
        try {
            x param = v.l(OperatorUtil.viewReview);
            param.r("encrypted", RsaUtils.encryptPublic(key));
            param.r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param.a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this))
                    .b(info -> onDetailLoaded(info), (ErrorConsumer) info -> onDetailError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDetailLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        // Decrypts the reply, parses its data into the detail type, and fills the screen; the code
        // field is not checked here.
        rsp = ResponseDecoder.parse(ResponseDecoder.decrypt(info.getEncrypted(), info.getRequestData()).getData(), MeetingRoomUsingRecordDetailRsp.class);
        initDetail(rsp);
    }

    private void onDetailError(ErrorInfo info) throws Exception {
        // Shows the error through ErrorInfo after the loading indicator is hidden.
        hideLoading();
        info.show();
    }
}
