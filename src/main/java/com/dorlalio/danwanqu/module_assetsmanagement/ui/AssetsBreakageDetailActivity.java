/*
 * Shows the items of one breakage form, whose id comes from the intent extra IntentHelper.idExtra.
 * initData starts a 500 ms timer, and when it fires requestDelayed calls request, which posts the
 * id in the same two-part encrypted form as the create screen. The decoded list replaces the
 * adapter's data, and tapping a row shows that item in a centred popup.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsBreakageNumAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBreakageDetailRsp;
import com.dorlalio.danwanqu.widget.ShowAssetsBreakageDetailPopupWindow;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 我的报损明细
 */
public class AssetsBreakageDetailActivity extends BaseActivity {

    @BindView(R.id.rv)
    public RecyclerView rv;
    /**
     * Form id read from the intent; it stays 0 when the extra is missing.
     */
    private Integer id;
    private List<GetAssetsBreakageDetailRsp> rsps = new ArrayList<>();
    private ShowAssetsBreakageDetailPopupWindow detailPopupWindow;

    public AssetsBreakageNumAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_assets_breakage_detail;
    }

    @Override
    public void initData() {
        // The timer is bound to this screen's lifecycle through RxLife, so no request starts if
        // the screen is gone before the 500 ms pass.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(aLong -> {
                    requestDelayed(aLong);
                });
    }

    @Override
    public void initView() {
        setmTitle("报损单");
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        detailPopupWindow = new ShowAssetsBreakageDetailPopupWindow(this);
        initRv();
    }

    //绑定适配器
    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        // The adapter wraps rsps; setList later replaces its data with each loaded list.
        adapter = new AssetsBreakageNumAdapter(activity,rsps);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter,view,position) -> onItemClick(adapter,view,position));
    }

    //列表item点击事件
    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // The popup is filled with the tapped item each time, so one popup instance serves every
        // row.
        GetAssetsBreakageDetailRsp detailRsp= (GetAssetsBreakageDetailRsp)adapter.getItem(position);
        detailPopupWindow.bindDetail(detailRsp);
        detailPopupWindow.setPopupGravity(Gravity.CENTER);
        detailPopupWindow.showPopupWindow();
    }

    //延时500毫秒接口请求
    private void requestDelayed(Long aLong) throws Exception {
        request();
    }

    //请求
    private void request() {
        // A missing extra gives 0, which ends here with a toast before the loading indicator
        // appears.
        if (id == 0 || id == null) {
            ToastUtil.showLongToast("id为空");
            return;
        }

        showLoading();

        String key = StringUtil.generateKey();

        BaseIdReq baseIdReq = new BaseIdReq();
        baseIdReq.setId(id);

        try {
            RxHttpJsonParam requestBuilder = RxHttp.postJson(AssetsManagementUtil.viewFrmloss);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(baseIdReq), key));
            requestBuilder.asClass(DecodeInfo.class).subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(responseInfo -> {
                        onDetailLoaded(responseInfo);
                    }, (ErrorConsumer) error -> handleError(error));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //成功
    private void onDetailLoaded(DecodeInfo responseInfo) throws Exception {
        hideLoading();

        Response response = ResponseDecoder.decode(responseInfo.getEncrypted(), responseInfo.getRequestData());
        // The data is parsed as a list, one entry for each asset row in the form.
        List<GetAssetsBreakageDetailRsp> pages =
                ResponseDecoder.parseList(response.getData(), GetAssetsBreakageDetailRsp.class);

        adapter.setList(pages);
    }

    //错误
    private void handleError(ErrorInfo error) throws Exception {
        // Hides the loading indicator and lets the error object show itself; the list keeps its
        // previous contents.
        hideLoading();

        error.show();
    }


}
