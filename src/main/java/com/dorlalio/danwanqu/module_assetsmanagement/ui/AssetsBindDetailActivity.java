/*
 * Shows one asset binding, looked up by the integer id passed in the intent. initView reads the
 * id. initData schedules a single load 500 ms later, which posts an encrypted request and fills
 * the text views from the decoded reply. The request uses the same scheme as the create screen: a
 * fresh key, RSA-wrapped, with the JSON body encrypted under that key.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBindDetailReq;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBindDetailRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class AssetsBindDetailActivity extends BaseActivity {
    @BindView(R.id.tv_num)
    public TextView tvNum;
    @BindView(R.id.tv_logging_man)
    public TextView tvLoggingMan;
    @BindView(R.id.tv_nfc_num)
    public TextView tvNfcNum;
    @BindView(R.id.tv_assets_num)
    public TextView tvAssetsNum;
    @BindView(R.id.tv_asset_type)
    public TextView tvAssetType;
    @BindView(R.id.tv_assets_name)
    public TextView tvAssetsName;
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
    /**
     * Taken from the intent extra. It is 0 when the extra is absent, and that 0 is still sent as
     * the id.
     */
    private Integer id;

    @Override
    public void initData() {
        ((com.rxjava.rxlife.ObservableLife) io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this)))
                .subscribe((io.reactivex.functions.Consumer<Long>) aLong -> reloadDetail(aLong));
    }

    @Override
    public int initLayout() {
        return R.layout.activity_assets_management_detail;
    }

    @Override
    public void initView() {
        setmTitle("资产绑定详情");
        // The id must be set before the delayed request in getDetail reads it.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
    }

    /**
     * Wraps the id in a request, encrypts it with a per-call key sent RSA-encrypted alongside, and
     * posts it to the ViewDetail endpoint.
     */
    private void getDetail() {
        String key = StringUtil.generateKey();
        GetAssetsBindDetailReq getDataParam = new GetAssetsBindDetailReq();
        getDataParam.setId(id);
        try {
            RxHttpJsonParam request =
                    RxHttp.postJson(AssetsManagementUtil.ViewDetail);
            request.add("encrypted",
                    RsaUtils.encryptPublic(key));
            request.add("requestData",
                    CryptoUtil.encrypt(new Gson().toJson(getDataParam),
                            key));

            ((com.rxjava.rxlife.ObservableLife) request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))).subscribe((io.reactivex.functions.Consumer<DecodeInfo>) info -> {
                showDetail(info);
            }, (ErrorConsumer) info -> {
                info.show();
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Decodes the reply envelope first, then parses its data string into GetAssetsBindDetailRsp.
     */
    private void showDetail(DecodeInfo info) throws Exception {
        hideLoading();
        Response<String> response = ResponseDecoder.decode
                (info.getEncrypted(),
                        info.getRequestData());
        GetAssetsBindDetailRsp rsp = ResponseDecoder.parse(response.getData(),GetAssetsBindDetailRsp.class);
        // A null parse leaves every field blank instead of failing. Each text view is filled
        // directly from the matching response getter.
        if(rsp!=null){
            tvLoggingMan.setText(rsp.getBindPerson());
            tvNfcNum.setText(rsp.getNfcCode());
            tvAssetsNum.setText(rsp.getCode());
            tvAssetsName.setText(rsp.getName());
            tvAssetType.setText(rsp.getType());
            tvBrand.setText(rsp.getBrand());
            tvPrice.setText(rsp.getPrice());
            tvSpecification.setText(rsp.getSpecs());
            tvPurchaseTime.setText(rsp.getCreateTime());
            tvPosition.setText(rsp.getPosition());
        }
    }

    /**
     * Bridges the timer's Long emission to getDetail so the subscription can use a method
     * reference shape.
     */
    private void reloadDetail(Long aLong) throws Exception {
        getDetail();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs the ButterKnife binding so the @BindView text views are filled before showDetail
        // writes to them.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
