/*
 * Shows the assets of one allocation and lets the operator confirm each one by NFC scan before
 * committing. initData waits 500 ms and then fetches the rows for the allocation id read in
 * initView. Tapping a row records its position and opens AllotNfcActivity with that row's bean.
 * The scan screen posts the matched GetAssetsInfoRsp on the "bean" LiveEventBus channel, and this
 * activity's observer writes it into the tapped row. The commit button then posts the whole list
 * back to the server.
 */
package com.dorlalio.danwanqu.module_operator.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import app.ErrorConsumer;
import com.dorlalio.danwanqu.R;
import app.ResponseDecoder;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;
import com.dorlalio.danwanqu.module_operator.OperatorUtil;
import com.dorlalio.danwanqu.module_operator.adapter.AllotListAdapter;
import com.dorlalio.danwanqu.module_operator.bean.AllotPropertyBean;
import com.dorlalio.danwanqu.module_operator.bean.GetAllocationReq;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 调单列表
 */
public class AllotListActivity extends BaseActivity {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    public AllotListAdapter adapter;
    /**
     * Holds the rows shown and committed. onDataLoaded re-points it at the loaded list, and the
     * scan observer edits its entries in place.
     */
    private List<AllotPropertyBean> beans = new ArrayList<>();
    /**
     * id is the allocation id from the intent. selectPosition is the row last tapped, which the
     * scan observer uses to pick the row to update.
     */
    public Integer id,selectPosition;

    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_allotlist;
    }

    @Override
    public void initData() {

        // The fetch starts 500 ms after initData, and its callback is observed on main(). RxLife
        // ties the timer to this activity, so the timer is dropped if the activity is destroyed
        // first.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this)).subscribe(aLong -> loadDataAfterDelay(aLong));

        LiveEventBus
                .get("bean", GetAssetsInfoRsp.class)
                .observe(this, new Observer<GetAssetsInfoRsp>() {
                    @Override
                    public void onChanged(GetAssetsInfoRsp rsp) {
                        for (int i = 0; i < beans.size(); i++) {
                            // A row changes only if it is the tapped one and its propertyName
                            // equals the scanned asset's name. For example, with rows A, B, C,
                            // tapping B sets selectPosition to 1. Scanning an asset named B then
                            // sets row 1's addPropertyName to B and propertyDetailId to that
                            // asset's id, so its state text changes from 未调入 to B.
                            if (selectPosition==i  && beans.get(i).getPropertyName().equals(rsp.getName())) {
                                beans.get(i).setAddPropertyName(rsp.getName());
                                beans.get(i).setPropertyDetailId(rsp.getId());
                            }
                        }
                        // The whole list is redrawn because the loop does not record which row
                        // changed.
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * The timer's tick value is ignored. This method only passes control from the Rx callback to
     * getData.
     */
    private void loadDataAfterDelay(Long aLong) throws Exception {
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();

    }

    @Override
    public void initView() {
        setmTitle("资产列表");
        // Defaults to 0 when the launching intent has no id extra.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        adapter = new AllotListAdapter(this, beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> openNfcActivity(adapter, view, position));
    }

    private void openNfcActivity(BaseQuickAdapter adapter, View view, int position) {
        AllotPropertyBean bean = (AllotPropertyBean) adapter.getItem(position);
        // The position is remembered because the scan result arrives later through LiveEventBus.
        // It lets the observer apply that result to this row only.
        selectPosition = position;
        IntentHelper.startWithObject(activity, AllotNfcActivity.class, bean);

    }

    private void commit() {
        // Each request gets a fresh key. It is sent encrypted with RsaUtils.encryptPublic as
        // "encrypted", and the Gson body is encrypted with the same key as "requestData".
        String token = StringUtil.generateKey();
        GetAllocationReq req = new GetAllocationReq();
        req.setId(id);
        // The full list is sent, including rows never scanned. Those rows go with whatever
        // addPropertyName and propertyDetailId they held from the loaded data.
        req.setAllocationList(beans);
        LogUtil.debug("----------", String.valueOf(req.getAllocationList()));
        try {
            RxHttpJsonParam build = RxHttp.postJson(OperatorUtil.updateAllocation);
            build.add("encrypted", RsaUtils.encryptPublic(token));
            String requestData = CryptoUtil.encrypt(new Gson().toJson(req), token);
            build.add("requestData", requestData);
            build.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> onCommitResult(decodeInfo), (ErrorConsumer) error -> {
                        error.show();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getData() {
        String token = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);
        try {
            // This uses the same key-and-encrypt scheme as commit, with only the allocation id in
            // the body.
            RxHttpJsonParam build = RxHttp.postJson(OperatorUtil.getAllocationList);
            build.add("encrypted", RsaUtils.encryptPublic(token));
            String requestData = CryptoUtil.encrypt(new Gson().toJson(req), token);
            build.add("requestData", requestData);
            build.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(decodeInfo -> onDataLoaded(decodeInfo), (ErrorConsumer) error -> {
                        onLoadError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onCommitResult(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        ToastUtil.showLongToast(response.getMessage());
        // Only code 200 closes the screen. Any other code just shows the server message and leaves
        // the list open for another try.
        if (response.getCode()==200) {
            finish();
        }
    }



    private void onDataLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        List<AllotPropertyBean> beanList = ResponseDecoder.parseList(response.getData(), AllotPropertyBean.class);
        // The field is re-pointed so that later scan updates and the commit act on the rows just
        // loaded.
        beans = beanList;
        adapter.setList(beanList);
    }

    /**
     * Only shows the error through ErrorInfo.show. The list keeps its previous contents, which are
     * empty on the first load.
     */
    private void onLoadError(ErrorInfo error) throws Exception {
        error.show();
    }

}
