/*
 * Shows one meeting-room usage record and lets the user change its asset list, mark its assets
 * normal or abnormal, or cancel the reservation. initView reads the record id from the intent and
 * sets up the two lists and the popups. initData waits 500 ms before the first detail request and
 * listens on two LiveEventBus channels, one for an added asset name and one for an abnormal-use
 * remark. Every server call encrypts its JSON body with a freshly generated key. The loaded
 * response decides which button groups and QR code are visible, while listlink holds the editable
 * asset rows until they are committed.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.adapter.AllocationInfoAdapter;
import com.dorlalio.danwanqu.module_meetingroom.adapter.PropertyInfoAdapter;
import com.dorlalio.danwanqu.module_meetingroom.bean.AllocationInfo;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetPropertyInfoReq;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetPropertyStatusReq;
import com.dorlalio.danwanqu.module_meetingroom.bean.MeetingRoomUsingRecordDetailRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.PropertyInfo;
import com.dorlalio.danwanqu.widget.SelectTextPopupWindow;
import com.dorlalio.danwanqu.widget.ShowAssetsRemarkPopupWindow;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.dialog.preview.ImagePreview;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class MeetingRoomUsingRecordDetailActivity extends MeetingRoomBaseActivity {
    /**
     * Also serves as the LiveEventBus channel name: it is passed to the add-asset popup in
     * showPopupWindow, and names posted on it reach the observer in initData.
     */
    private final String TAG = getClass().getSimpleName();
    /**
     * Record id from the intent extra, 0 when the extra is absent; it is the id sent in every
     * request.
     */
    private Integer id;
    /**
     * One map per editable asset row, with keys "view", "tvType" and "etCount"; addView appends,
     * removeView detaches and clears, and editAllocation reads the rows in order.
     */
    private List<Map<String, Object>> listlink = new ArrayList<>();
    public PropertyInfoAdapter propertyInfoAdapter;
    public AllocationInfoAdapter allocationInfoAdapter;
    /**
     * Starts empty for the adapter and is replaced by the response list in initDetail.
     */
    private List<PropertyInfo> propertyInfos = new ArrayList<>();
    /**
     * Rebuilt from the editable rows on each commit and sent as the request's property list.
     */
    private ArrayList<PropertyInfo> commitPropertyInfos = new ArrayList<>();
    /**
     * The current allocation list turned into name and number pairs, used to prefill the edit rows
     * when the change button is pressed.
     */
    private List<PropertyInfo> changePropertyInfos = new ArrayList<>();
    private List<AllocationInfo> allocationInfos = new ArrayList<>();
    /**
     * Asset names offered by the add-asset popup.
     */
    private List<String> propertyInfoList = new ArrayList<>();
    private SelectTextPopupWindow selectTextPopupWindow;
    /**
     * Full image URL: the stored PIC_URL prefix followed by the response's qrCode path.
     */
    private String qrcodeUrl;

    @BindView(R.id.iv_addAssets)
    public ImageView ivAddAssets;
    @BindView(R.id.ll_addAssets)
    public LinearLayout llAddAssets;
    @BindView(R.id.rvProperty)
    public RecyclerView rvProperty;
    @BindView(R.id.rv_addProperty)
    public RecyclerView rvAddProperty;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.iv_qrcode)
    public ImageView ivQrcode;
    @BindView(R.id.tv_appointmentDate)
    public TextView tvAppointmentDate;
    @BindView(R.id.tv_appointmentTime)
    public TextView tvAppointmentTime;
    @BindView(R.id.tv_personNum)
    public TextView tvPersonNum;
    @BindView(R.id.tv_theme)
    public TextView tvTheme;
    /**
     * 资产使用状态：2=使用正常，3=使用不正常
     */
    @BindView(R.id.iv_assetsStatus)
    public ImageView ivAssetsStatus;
    @BindView(R.id.layout_assetStatus_btn)
    public LinearLayout layoutAssetStatusBtn;
    @BindView(R.id.btn_assets_normal)
    public Button btnAssetsNormal;
    @BindView(R.id.btn_assets_unnormal)
    public Button btnAssetsUnnormal;
    @BindView(R.id.et_assets_remark)
    public EditText etAssetsRemark;
    @BindView(R.id.ll_qrcode)
    public RelativeLayout llQrcode;
    @BindView(R.id.ll_addAssetsTop)
    public LinearLayout llAddAssetsTop;
    // 变更按钮布局
    @BindView(R.id.layout_change_btn)
    public LinearLayout layoutChangeBtn;
    @BindView(R.id.btn_change)
    public Button btnChange;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.ll_remark)
    public LinearLayout llRemark;
    private ShowAssetsRemarkPopupWindow showAssetsRemarkPopupWindow;
    @BindView(R.id.tv_tips)
    public TextView tvTips;

    /**
     * The last loaded detail; it stays null until the first load succeeds, which the QR tap
     * handler checks.
     */
    public MeetingRoomUsingRecordDetailRsp rsp;

    /**
     * 使用记录详情
     */
    private void onDetailLoaded(DecodeInfo decodeInfo) throws Exception {
        // Decodes the encrypted reply using the request data, parses its data into the detail
        // type, keeps it for later taps and renders it.
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo
                .getRequestData());
        MeetingRoomUsingRecordDetailRsp rsp = ResponseDecoder.parse(response.getData(),
                MeetingRoomUsingRecordDetailRsp.class);

        this.rsp = rsp;
        initDetail(rsp);
    }

    /**
     * 使用记录详情
     */
    private void onDetailLoadError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }


    /**
     * 议室使用记录-取消预约
     */
    private void onCancelAppointmentSuccess(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo
                .getRequestData());
        // Any code other than 200 leaves the screen open and shows the server message.
        if (response.getCode() == 200) {
            ToastUtil.showLongToast(response.getMessage());
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }

    }

    /**
     * 议室使用记录-取消预约
     */
    private void onCancelAppointmentError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * 工位资产变更
     */
    private void onEditAllocationSuccess(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo
                .getRequestData());
        // On success the edit rows are removed and the screen returns to read-only mode with the
        // change buttons, then request reloads the detail so that the lists show what the server
        // stored.
        if (response.getCode() == 200) {
            removeView();
            layoutChangeBtn.setVisibility(View.VISIBLE);
            layoutCommit.setVisibility(View.GONE);
            ivAddAssets.setVisibility(View.GONE);
            rvAddProperty.setVisibility(View.VISIBLE);
            ToastUtil.showLongToast(response.getMessage());
            request();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    /**
     * 工位资产变更
     */
    private void onEditAllocationError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * 议室使用记录-议室使用记录-使用正常/不正常资产变更
     */
    private void onEditPropertyStatusSuccess(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo
                .getRequestData());
        // A successful status change closes the screen; any other code leaves it open with the
        // server message.
        if (response.getCode() == 200) {
            ToastUtil.showLongToast(response.getMessage());
            finish();
        } else {
            ToastUtil.showLongToast(response.getMessage());
        }
    }

    /**
     * 议室使用记录-议室使用记录-使用正常/不正常资产变更
     */
    private void onEditPropertyStatusError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    private void initDetail(MeetingRoomUsingRecordDetailRsp rsp) {
        // When the QR flag is false, the QR area is hidden and the change buttons replace the
        // commit bar; the operateStatus switch below can still override the change buttons.
        if (rsp.isQrCodeShowFlag()) {
            llQrcode.setVisibility(View.VISIBLE);
        } else {
            llQrcode.setVisibility(View.GONE);
            layoutChangeBtn.setVisibility(View.VISIBLE);
            layoutCommit.setVisibility(View.GONE);
        }

        // Status 1 hides the icon, and 2 and 3 show the normal or abnormal icon; null or any other
        // value leaves the icon as it was.
        if (rsp.getPropertyStatus() != null) {
            int propertyStatus = rsp.getPropertyStatus();
            switch (propertyStatus) {
                case 1:
                    ivAssetsStatus.setVisibility(View.GONE);
                    break;
                case 2:
                    //正常
                    ivAssetsStatus.setVisibility(View.VISIBLE);
                    ivAssetsStatus.setImageResource(R.drawable.icon_assets_normal);
                    break;
                case 3:
                    //不正常
                    ivAssetsStatus.setVisibility(View.VISIBLE);
                    ivAssetsStatus.setImageResource(R.drawable.icon_assets_unnormal);
                    break;
            }
        }

        // Picks the button group: 1 shows the change buttons, 2 shows the normal and abnormal
        // buttons, 3 shows neither; null or another value keeps what the QR branch set. Example:
        // flag true and operateStatus 2 give a visible QR code and asset-status buttons, with the
        // change buttons hidden.
        if (rsp.getOperateStatus() != null) {
            int operateStatus = rsp.getOperateStatus();
            switch (operateStatus) {
                case 1:
                    layoutChangeBtn.setVisibility(View.VISIBLE);
                    layoutAssetStatusBtn.setVisibility(View.GONE);
                    break;
                case 2:
                    layoutChangeBtn.setVisibility(View.GONE);
                    layoutAssetStatusBtn.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    layoutChangeBtn.setVisibility(View.GONE);
                    layoutAssetStatusBtn.setVisibility(View.GONE);
                    break;
            }
        }
        // The image is loaded only for a non-empty path; the waiting image is shown both while
        // loading and when loading fails.
        if (!StringUtil.isEmpty(rsp.getQrCode())) {
            qrcodeUrl = SpUtil.getString2("PIC_URL") + rsp.getQrCode();
            Glide.with(AndroidApplication.getAppContext()).load(qrcodeUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(R.drawable.icon_waiting_qrcode)
                    .error(R.drawable.icon_waiting_qrcode).into(ivQrcode);
        }
        tvAppointmentDate.setText(rsp.getAppointmentDate());
        tvAppointmentTime.setText(rsp.getAppointmentTime());

        tvPersonNum.setText(rsp.getPeopleNumber());
        tvTheme.setText(rsp.getTheme());
        String propertyRemark = rsp.getPropertyRemark();
        // The remark row is only made visible here, never hidden.
        if (!StringUtil.isEmpty(propertyRemark)) {
            etAssetsRemark.setText(propertyRemark);
            llRemark.setVisibility(View.VISIBLE);
        }

        // Both adapters are handed the response lists, which replace the lists they were created
        // with.
        allocationInfos = rsp.getAllocationList();
        propertyInfos = rsp.getPropertyList();
        propertyInfoAdapter.setList(propertyInfos);
        allocationInfoAdapter.setList(allocationInfos);

        // Cleared first so that a reload after a commit does not add duplicate prefill entries.
        changePropertyInfos.clear();
        // Example: an allocation named "Chair" with transferred_num 3 becomes a PropertyInfo with
        // name "Chair" and num 3, and later an edit row with count "3".
        for (AllocationInfo allocationInfo : allocationInfos) {
            PropertyInfo propertyInfo = new PropertyInfo();
            propertyInfo.setNum(allocationInfo.getTransferred_num());
            propertyInfo.setPropertyName(allocationInfo.getProperty_name());
            changePropertyInfos.add(propertyInfo);
        }
    }

    /*
     * 变更资产
     */
    private void addView(PropertyInfo propertyInfo) {
        // Inflates a row with no parent, adds it to llAddAssets and records it in listlink so that
        // removeView and editAllocation can find it.
        Map<String, Object> map = new HashMap<>();
        View view = LayoutInflater.from(this).inflate(R.layout.layout_meetingroom_fixed_assets_add,
                null);

        map.put("view", view);
        llAddAssets.addView(view);

        TextView tvType = view.findViewById(R.id.tvType);
        tvType.setText(propertyInfo.getPropertyName());
        map.put("tvType", tvType);
        // The tag is the row's index before it is added, so the first row gets 0, the second 1.
        tvType.setTag(listlink.size());

        EditText etCount = view.findViewById(R.id.etCount);
        // A null number gives an empty count field, as for names added from the popup, and
        // editAllocation refuses to commit until it is filled.
        etCount.setText(propertyInfo.getNum() == null ? "" : String.valueOf(propertyInfo.getNum()));
        map.put("etCount", etCount);

        listlink.add(map);
    }

    @Override
    public void initData() {
        // 延迟 500 毫秒后加载详情
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onInitDelayed);


        // Bound to this activity's lifecycle; each name posted on TAG adds an edit row with an
        // empty count.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String value) {
                PropertyInfo propertyInfo = new PropertyInfo();
                propertyInfo.setPropertyName(value);
                addView(propertyInfo);
            }
        });
        LiveEventBus.get("ShowAssetsRemarkPopupWindow", String.class)
                .observe(this, new Observer<String>() {
                    @Override
                    public void onChanged(String value) {
                        // The remark is written into etAssetsRemark before editPropertyStatus is
                        // called, because that method reads the remark from the field.
                        llRemark.setVisibility(View.VISIBLE);
                        etAssetsRemark.setText(value);
                        editPropertyStatus(3);
                    }
                });
    }

    private void onInitDelayed(Long aLong) throws Exception {
        // The timer's Long value is ignored; the delay only postpones the first detail request.
        request();

    }

    @Override
    public void initView() {
        setmTitle("记录详情");
        btnOther.setText("取消提交");
        btnOther.setVisibility(View.VISIBLE);
        String s = SpUtil.getString2("USER_ACCOUNT");
        // When the stored account equals this fixed value, the tips text is hidden.
        if ("13000000000".equals(s)) {
            tvTips.setVisibility(View.GONE);
        }
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        propertyInfoList = getPropertyList();
        rvProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvProperty.setNestedScrollingEnabled(false);
        // The adapters start with the empty lists; initDetail later gives them the loaded ones.
        propertyInfoAdapter = new PropertyInfoAdapter(activity, propertyInfos);
        rvProperty.setAdapter(propertyInfoAdapter);

        rvAddProperty.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvAddProperty.setNestedScrollingEnabled(false);
        allocationInfoAdapter = new AllocationInfoAdapter(activity, allocationInfos);
        rvAddProperty.setAdapter(allocationInfoAdapter);


        // Opens from the bottom and posts the chosen name on the channel given in showPopupWindow.
        selectTextPopupWindow = new SelectTextPopupWindow(MeetingRoomUsingRecordDetailActivity.this);
        selectTextPopupWindow.setPopupGravity(Gravity.BOTTOM);

        showAssetsRemarkPopupWindow = new ShowAssetsRemarkPopupWindow(MeetingRoomUsingRecordDetailActivity.this);
    }

    /*
     * 资产使用记录相关接口
     */
    private void request() {
        // Each request generates a new key, sends it encrypted with the RSA public key as
        // "encrypted", and sends the JSON body encrypted with that key as "requestData".
        showLoading();
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);

        try {
            RxHttpJsonParam param = RxHttp.postJson(MeetingRoomUtil.viewUsing);
            param.add("encrypted", RsaUtils.encryptPublic(key));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onDetailLoaded, (ErrorConsumer) this::onDetailLoadError);
        } catch (Exception e) {
            // If building the parameters throws, the error is printed and no request is sent.
            e.printStackTrace();
        }
    }

    /*
     * 工位资产变更
     */
    private void editAllocation() {
        showLoading();
        String key = StringUtil.generateKey();
        GetPropertyInfoReq req = new GetPropertyInfoReq();

        // Rows are read in display order. An empty count stops the commit with a message; other
        // counts must be integer text, because Integer.parseInt throws on non-numeric text.
        commitPropertyInfos.clear();
        for (Map<String, Object> map : listlink) {
            PropertyInfo propertyInfo = new PropertyInfo();
            TextView tvType = (TextView) map.get("tvType");
            String type = tvType.getText().toString();
            EditText etCount = (EditText) map.get("etCount");
            String count = etCount.getText().toString();
            if (StringUtil.isEmpty(count)) {
                // Hides the loading indicator shown above, because returning here skips the
                // request whose handlers would hide it.
                hideLoading();
                ToastUtil.showLongToast("请输入数量");
                return;
            }
            propertyInfo.setPropertyName(type);
            propertyInfo.setNum(Integer.parseInt(count));
            commitPropertyInfos.add(propertyInfo);
        }

        // The commit sends the full row list, not only the rows that changed.
        req.setId(id);
        req.setPropertyList(commitPropertyInfos);

        try {
            RxHttpJsonParam param = RxHttp.postJson(MeetingRoomUtil.editAllocation);
            param.add("encrypted", RsaUtils.encryptPublic(key));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onEditAllocationSuccess, (ErrorConsumer) this::onEditAllocationError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 议室使用记录-使用正常/不正常资产变更
     */
    private void editPropertyStatus(Integer propertyStatus) {
        String key = StringUtil.generateKey();
        GetPropertyStatusReq req = new GetPropertyStatusReq();
        // Whatever is in the remark field is sent with the status, for status 2 from the normal
        // button as well.
        req.setPropertyRemark(etAssetsRemark.getText().toString());
        req.setPropertyStatus(propertyStatus);
        req.setId(id);

        try {
            RxHttpJsonParam param = RxHttp.postJson(MeetingRoomUtil.editPropertyStatus);
            param.add("encrypted", RsaUtils.encryptPublic(key));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onEditPropertyStatusSuccess, (ErrorConsumer) this::onEditPropertyStatusError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 议室使用记录-取消预约
     */
    private void cancelAppointment() {
        showLoading();
        String key = StringUtil.generateKey();
        // Only the record id is sent; the success handler closes the screen on code 200.
        BaseIdReq req = new BaseIdReq();
        req.setId(id);

        try {
            RxHttpJsonParam param = RxHttp.postJson(MeetingRoomUtil.cancelAppointment);
            param.add("encrypted", RsaUtils.encryptPublic(key));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            param.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onCancelAppointmentSuccess, (ErrorConsumer) this::onCancelAppointmentError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_addAssets, R.id.btn_other, R.id.btn_commit, R.id.iv_qrcode, R.id.btn_assets_normal, R.id.btn_assets_unnormal, R.id.btn_change, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_addAssets:
                // Offers the asset names; the chosen one comes back on the TAG channel and becomes
                // a new row.
                showPopupWindow(selectTextPopupWindow, propertyInfoList, TAG);
                break;
            case R.id.btn_other:
                // The "取消提交" button drops the unsaved rows and restores read-only mode without any
                // request.
                removeView();
                layoutCommit.setVisibility(View.GONE);
                layoutChangeBtn.setVisibility(View.VISIBLE);
                layoutAssetStatusBtn.setVisibility(View.GONE);
                rvAddProperty.setVisibility(View.VISIBLE);
                ivAddAssets.setVisibility(View.GONE);
                break;
            case R.id.btn_commit:
                editAllocation();
                break;
            case R.id.iv_qrcode:
                // 详情尚未加载时不处理
                if (rsp == null || StringUtil.isEmpty(rsp.getQrCode())) {
                    return;
                }
                // The preview is given the raw qrCode path from the response.
                ImagePreview.show(getActivity(), rsp.getQrCode());
                break;
            case R.id.btn_assets_normal:
                editPropertyStatus(2);
                break;
            case R.id.btn_assets_unnormal:
                // The abnormal status is sent only after the popup posts a remark, which the
                // observer in initData handles.
                showAssetsRemarkPopupWindow.showPopupWindow();
                break;
            case R.id.btn_change:
                // Switches to edit mode: the commit bar and add icon appear, the allocation list
                // hides, and one row per current allocation is added, prefilled with its name and
                // number.
                layoutCommit.setVisibility(View.VISIBLE);
                btnCommit.setText("提交修改");
                layoutChangeBtn.setVisibility(View.GONE);
                layoutAssetStatusBtn.setVisibility(View.GONE);
                ivAddAssets.setVisibility(View.VISIBLE);
                rvAddProperty.setVisibility(View.GONE);
                for (PropertyInfo propertyInfo : changePropertyInfos) {
                    addView(propertyInfo);
                }
                break;
            case R.id.btn_cancel:
                cancelAppointment();
                break;
        }
    }

    private void removeView() {
        // Detaches every edit row from llAddAssets before clearing listlink, so no row stays on
        // screen after its map is gone.
        for (Map<String, Object> rLayoutMap : listlink) {
            View rView = (View) rLayoutMap.get("view");
            llAddAssets.removeView(rView);
        }
        listlink.clear();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_meetingroom_usingrecord_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind searches this activity's window, so the layout must be set by the time
        // it runs.
        ButterKnife.bind(this);
    }
}
