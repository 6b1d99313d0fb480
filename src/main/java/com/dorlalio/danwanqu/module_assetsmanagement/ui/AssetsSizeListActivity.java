/*
 * Lets the user pick one size entry for a property: the property id arrives as an int intent
 * extra, the list is fetched about 500 ms after initData through an encrypted JSON POST, and
 * tapping a row posts that row's AssetsSizeInfo on the LiveEventBus key "sizeInfo" and closes the
 * screen. For the request, a fresh key from StringUtil.generateKey is RSA-encrypted into the
 * "encrypted" field and also encrypts the JSON body into "requestData". The reply carries the same
 * two fields, and ResponseDecoder turns them back into a Response. Network work runs on the io
 * scheduler, results arrive on the main thread, and RxLife ties both subscriptions to this
 * activity's lifecycle.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsSizeAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsSizeInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsSizeReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 选择规格
 */
public class AssetsSizeListActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding class, and set back to
     * null by its unbind.
     */
    @BindView(R.id.rv)
    public RecyclerView rv;

    /**
     * Starts empty and is handed to the adapter in initRv; the rows shown later are supplied
     * through adapter.setList in handleResponse.
     */
    private List<AssetsSizeInfo> infos = new ArrayList<>();
    private AssetsSizeAdapter assetsSizeAdapter;
    /**
     * Sent as propertyId in the request; initView sets it from the intent, and it is 0 when the
     * extra is missing.
     */
    private Integer id;

    private void selectItem(BaseQuickAdapter c, View v, int p) {

        // p is the adapter position passed by the click listener, so the cast recovers the tapped
        // AssetsSizeInfo.
        AssetsSizeInfo assetsSizeInfo = (AssetsSizeInfo) c.getItem(p);
        // Any screen observing the "sizeInfo" key receives the chosen item, and finishing right
        // after returns the user to it.
        LiveEventBus.get("sizeInfo").post(assetsSizeInfo);
        finish();
    }

    //获取列表
    private void getDetailList() {

        // Shown before the request; handleResponse and handleError each hide it again.
        showLoading();
        // A new key is made on every call, so each request is encrypted with its own key.
        String aesKey = StringUtil.generateKey();
        GetAssetsSizeReq getAssetsSizeReq = new GetAssetsSizeReq();
        // Relies on initView having set id; with no extra this sends propertyId 0.
        getAssetsSizeReq.setPropertyId(id);
        try {
            RxHttpJsonParam param = RxHttp.postJson(AssetsManagementUtil.GetDetailList);
            param.add("encrypted", RsaUtils.encryptPublic(aesKey));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getAssetsSizeReq), aesKey));
            // The reply is parsed to DecodeInfo off the main thread, and the ErrorConsumer cast
            // lets handleError receive failures as ErrorInfo.
            param.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::handleResponse, (ErrorConsumer) this::handleError);
        } catch (Exception e) {
            // Failures while building or encrypting the request end here and only print the stack
            // trace.
            e.printStackTrace();
        }
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        assetsSizeAdapter = new AssetsSizeAdapter(this, infos);
        rv.setAdapter(assetsSizeAdapter);

        assetsSizeAdapter.setOnItemClickListener(this::selectItem);
    }

    private void handleResponse(DecodeInfo decodeInfo) throws Exception {

        hideLoading();
        String encrypted = decodeInfo.getEncrypted();
        String requestData = decodeInfo.getRequestData();

        // Decodes the reply with the same two-field scheme used for the request, then parses its
        // data as a list of AssetsSizeInfo.
        Response response = ResponseDecoder.decode(encrypted, requestData);
        LogUtil.debug("-----------", new Gson().toJson(response));
        List<AssetsSizeInfo> assetsSizeInfos = ResponseDecoder.parseList(response.getData(), AssetsSizeInfo.class);
        // An empty result leaves the current rows in place and only shows a long toast.
        if (StringUtil.isEmpty(assetsSizeInfos)) {
            ToastUtil.showLongToast("\u6682\u65E0\u6570\u636E");
        } else {
            assetsSizeAdapter.setList(assetsSizeInfos);
        }
    }

    private void handleError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    /**
     * Timer callback; the emitted tick value is ignored and only triggers the fetch.
     */
    private void loadDelayed(Long aLong) throws Exception {
        getDetailList();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initData() {
        // Delays the first fetch by 500 ms, and RxLife drops the pending timer if the activity is
        // destroyed first.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io())
            .observeOn(main())
            .as(RxLife.as(this))
            .subscribe(this::loadDelayed);
    }

    @Override
    public void initView() {
        setmTitle("\u9009\u62E9\u89C4\u683C");
        // Read with default 0 before initRv, so id is set and the adapter exists before the
        // delayed fetch runs.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        initRv();
    }
}
