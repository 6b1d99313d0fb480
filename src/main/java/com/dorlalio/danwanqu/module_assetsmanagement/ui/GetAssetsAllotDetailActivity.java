/*
 * Shows the line items of one allocation record, identified by an int id from the intent, and
 * opens a centred popup with a row's details when that row is tapped. About 500 ms after initData,
 * request posts a BaseIdReq using the same encrypted scheme as the other list screens. A fresh key
 * is RSA-encrypted into "encrypted", and the JSON body, encrypted with that key, goes into
 * "requestData". The decoded reply is parsed as GetAssetsAllotDetailRsp entries that replace the
 * adapter's rows. One popup instance, built in initView, is reused for every tap.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsAllotNumAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotDetailRsp;
import com.dorlalio.danwanqu.widget.ShowAssetsAllotDetailPopupWindow;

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

public class GetAssetsAllotDetailActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * Created in initRv; handleResponse replaces its rows.
     */
    public AssetsAllotNumAdapter adapter;
    /**
     * Created once in initView and rebound with new data on each tap.
     */
    private ShowAssetsAllotDetailPopupWindow detailPopupWindow;

    /**
     * Allocation id taken from the intent; 0 when the extra is missing.
     */
    private Integer id;

    private List<GetAssetsAllotDetailRsp> rsps = new ArrayList<>();

    private void initRv() {

        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        adapter = new AssetsAllotNumAdapter(activity, rsps);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::showDetail);
    }

    private void request() {

        // An id of 0, the default when the extra is absent, stops here with a toast, before any
        // loading indicator or network call.
        if (id == 0 || id == null) {
            ToastUtil.showLongToast("id\u4E3A\u7A7A");
            return;
        }
        showLoading();

        // A fresh key per request encrypts the body and is itself RSA-encrypted.
        String aesKey = StringUtil.generateKey();
        BaseIdReq baseIdReq = new BaseIdReq();
        baseIdReq.setId(id);
        try {
            RxHttpJsonParam param = RxHttp.postJson(AssetsManagementUtil.viewAllocation);
            param.add("encrypted", RsaUtils.encryptPublic(aesKey));
            param.add("requestData", CryptoUtil.encrypt(new Gson().toJson(baseIdReq), aesKey));
            param.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::handleResponse, (ErrorConsumer) this::handleError);
        } catch (Exception e) {
            // Setup or encryption failures only print a stack trace, skipping hideLoading.
            e.printStackTrace();
        }

    }

    private void loadDelayed(Long aLong) throws Exception {
        request();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_assets_allot_detail;
    }

    @Override
    public void initData() {
        // Fetch starts 500 ms later on the main thread, and RxLife disposes the timer along with
        // the activity.
        Observable.timer(500, TimeUnit.MILLISECONDS)
            .subscribeOn(io())
            .observeOn(main())
            .as(RxLife.as(this))
            .subscribe(this::loadDelayed);
    }

    @Override
    public void initView() {

        setmTitle("\u8C03\u62E8\u5355");
        // request reads this value when the delayed timer fires.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);

        detailPopupWindow = new ShowAssetsAllotDetailPopupWindow(this);

        initRv();
    }

    private void showDetail(BaseQuickAdapter c, View v, int p) {
        GetAssetsAllotDetailRsp getAssetsAllotDetailRsp = (GetAssetsAllotDetailRsp) c.getItem(p);

        // Each tap rebinds the shared popup with that row before showing it centred.
        detailPopupWindow.bindDetail(getAssetsAllotDetailRsp);
        detailPopupWindow.setPopupGravity(Gravity.CENTER);
        detailPopupWindow.showPopupWindow();
    }

    private void handleResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        String encrypted = decodeInfo.getEncrypted();
        String requestData = decodeInfo.getRequestData();
        Response response = ResponseDecoder.decode(encrypted, requestData);
        List<GetAssetsAllotDetailRsp> assetsAllotDetailRsps = ResponseDecoder.parseList(response.getData(), GetAssetsAllotDetailRsp.class);
        // The result is set even when empty, with no toast, unlike the two picker screens.
        adapter.setList(assetsAllotDetailRsps);
    }

    private void handleError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }
}
