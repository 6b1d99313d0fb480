/*
 * Lets the user look up an asset by NFC code and add it as a lost device. Tapping the lookup text
 * sends an encrypted detail request with type 1. The decoded reply fills the read-only fields and
 * is kept in getAssetsInfoRsp. Tapping commit sets that kept record's type to 2, posts it on the
 * "assetLost" LiveEventBus channel and closes the screen, so commit only proceeds after a lookup
 * that returned a record.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class AssetsBreakageLostActivity extends BaseActivity {
    /**
     * Last looked-up asset; null until a lookup returns a record, and set back to null when a
     * later lookup returns none.
     */
    private GetAssetsInfoRsp getAssetsInfoRsp;
    @BindView(R.id.tv_breakageType)
    public TextView tvBreakageType;
    @BindView(R.id.tv_get_nfcdetail)
    public TextView tvGetNfcdetail;
    @BindView(R.id.et_nfc_num)
    public EditText etNfcNum;
    @BindView(R.id.tv_assets_num)
    public TextView tvAssetsNum;
    @BindView(R.id.tv_asset_type)
    public TextView tvAssetType;
    @BindView(R.id.tv_assets_name)
    public TextView tvAssetsName;
    @BindView(R.id.tv_claim)
    public TextView tvClaim;
    @BindView(R.id.tv_brand)
    public TextView tvBrand;
    @BindView(R.id.tv_price)
    public TextView tvPrice;
    @BindView(R.id.tv_specification)
    public TextView tvSpecification;
    @BindView(R.id.tv_purchase_time)
    public TextView tvPurchaseTime;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;

    @Override
    public int initLayout() {
        return R.layout.activity_assets_breakage_lost;
    }

    @Override
    public void initView() {
        setmTitle("丢失设备新增");
        btnCommit.setText("添加");
    }

    @Override
    public void initData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked; those fields are null before this
        // call.
        ButterKnife.bind(this);
    }


    private void getNfcDetail(String nfcNum) {
        String key = StringUtil.generateKey();
        GetAssetsInfoReq sfReq = new GetAssetsInfoReq();
        sfReq.setNfcCode(nfcNum);
        sfReq.setType(1);
        try {
            // The loading indicator shown here is hidden on each exit path: the reply handler, the
            // error handler, or the catch below when building the request throws.
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson(AssetsManagementUtil.getDetail);
            //存入加密的key
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            //存入加密的数据
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(sfReq), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo ->
                            handleDetailResponse(decodeInfo), (ErrorConsumer) errorInfo ->
                            handleDetailError(errorInfo));
        } catch (Exception e) {
            e.printStackTrace();
            hideLoading();
            ToastUtil.showLongToast("获取资产信息失败~");
        }
    }

    private void handleDetailError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    private void handleDetailResponse(DecodeInfo decodeInfo) throws Exception {
        // Loading is hidden before decoding, so it goes away even if decoding throws.
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        GetAssetsInfoRsp rsp = ResponseDecoder.parse(response.getData(), GetAssetsInfoRsp.class);
        // The server message is shown only when the code is 0; other codes show nothing here and
        // the parsed record is still used.
        if (response.getCode() == 0) {
            ToastUtil.showLongToast(response.getMessage());
        }
        // Stored before the null check. A lookup with no record therefore clears an earlier
        // result, and commit is refused. The text fields keep their old values, because they are
        // only written when a record is present.
        getAssetsInfoRsp = rsp;
        if (rsp != null) {
            etNfcNum.setText(rsp.getNfcCode());
            tvAssetsNum.setText(rsp.getCode());
            tvAssetType.setText(rsp.getPropertyType());
            tvAssetsName.setText(rsp.getName());
            tvClaim.setText(rsp.getBelong());
            tvBrand.setText(rsp.getBrand());
            tvPrice.setText(rsp.getPrice());
            tvSpecification.setText(rsp.getSpecs());
            tvPurchaseTime.setText(rsp.getCreateTime());
            tvPosition.setText(rsp.getPosition());
        }
    }

    @OnClick({R.id.tv_get_nfcdetail, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_nfcdetail:
                // The typed code is sent as it is, an empty string included.
                getNfcDetail(etNfcNum.getText().toString());
                break;
            case R.id.btn_commit:
                if (getAssetsInfoRsp != null) {
                    // Changes the kept object itself, and that same object is then posted before
                    // the screen closes.
                    getAssetsInfoRsp.setType(2);
                    LiveEventBus.get("assetLost").post(getAssetsInfoRsp);
                    finish();
                } else {
                    ToastUtil.showLongToast("当前信息有误，添加失败~");
                }
                break;
        }
    }
}
