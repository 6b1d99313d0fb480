/*
 * Shows a list of AssetsTypeInfo entries and returns the tapped one to the screen that opened it,
 * posting it on the LiveEventBus key passed in as a string intent extra and then finishing. About
 * 500 ms after initData the list is requested by an encrypted JSON POST whose body is a plain
 * BaseReq. It uses the same scheme as the size list: a fresh key is RSA-encrypted into
 * "encrypted", and the JSON, encrypted with that key, goes into "requestData". The reply's two
 * fields are decoded by ResponseDecoder, and an empty list only shows a toast.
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
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsTypeAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsTypeInfo;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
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
 * 资产名称
 */
public class AssetsTypeListActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;

    private List<AssetsTypeInfo> infos = new ArrayList<>();
    private AssetsTypeAdapter assetsTypeAdapter;
    /**
     * Event bus key supplied by the caller through IntentHelper.stringExtra; null when that extra
     * is absent.
     */
    private String val;

    private void selectItem(BaseQuickAdapter c, View v, int p) {
        AssetsTypeInfo assetsTypeInfo = (AssetsTypeInfo) c.getItem(p);
        // The item goes to observers of the caller-supplied key rather than a fixed one, and
        // finish returns to that caller.
        LiveEventBus.get(val).post(assetsTypeInfo);
        finish();
    }

    private void getPropertyList() {

        showLoading();
        // Generated per call; the same key encrypts the body and, RSA-encrypted, travels alongside
        // it.
        String aesKey = StringUtil.generateKey();
        try {
            RxHttpJsonParam param = RxHttp.postJson(AssetsManagementUtil.GetPropertyList);
            param.add("encrypted", RsaUtils.encryptPublic(aesKey));
            // BaseReq is sent as constructed, with nothing set on it.
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), aesKey));
            param.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::handleResponse, (ErrorConsumer) this::handleError);
        } catch (Exception e) {
            // Setup or encryption failures stop here with only a stack trace printed.
            e.printStackTrace();
        }
    }

    private void initRv() {

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);

        assetsTypeAdapter = new AssetsTypeAdapter(this, infos);
        rv.setAdapter(assetsTypeAdapter);
        assetsTypeAdapter.setOnItemClickListener(this::selectItem);

    }

    private void handleResponse(DecodeInfo decodeInfo) throws Exception {

        // Hidden first, so the indicator is cleared before decoding starts.
        hideLoading();
        String encrypted = decodeInfo.getEncrypted();
        String requestData = decodeInfo.getRequestData();
        Response response = ResponseDecoder.decode(encrypted, requestData);
        List<AssetsTypeInfo> assetsTypeInfos = ResponseDecoder.parseList(response.getData(), AssetsTypeInfo.class);
        // An empty result keeps the current rows and only shows a long toast.
        if (StringUtil.isEmpty(assetsTypeInfos)) {
            ToastUtil.showLongToast("\u6682\u65E0\u6570\u636E");
        } else {
            assetsTypeAdapter.setList(assetsTypeInfos);
        }

    }

    private void handleError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    /**
     * The tick value from the timer is unused and only starts the fetch.
     */
    private void loadDelayed(Long aLong) throws Exception {
        getPropertyList();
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
        // Waits 500 ms before fetching, and RxLife cancels the timer if the activity ends first.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io())
            .observeOn(main())
            .as(RxLife.as(this))
            .subscribe(this::loadDelayed);
    }

    @Override
    public void initView() {
        // Read before initRv, so val is set before any row can be tapped.
        val = getIntent().getStringExtra(IntentHelper.stringExtra);

        setmTitle("\u8D44\u4EA7\u540D\u79F0");
        initRv();
    }
}
