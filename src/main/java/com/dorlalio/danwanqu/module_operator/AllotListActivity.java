/*
 * Shows the items of one allocation as a list, lets the operator tap a row to scan a matching
 * asset on AllotNfcActivity, and sends the whole list back to the server on commit. initView reads
 * the id and builds the adapter, which the list load needs. The first load is scheduled from
 * initData, and later loads come from onRestart. A row tap records selectPosition, and the scan
 * result comes back on the "bean" event bus channel, where it fills that row's added name and
 * detail id. Both server calls pass a fresh key through RsaUtils.encryptPublic and the JSON
 * request through CryptoUtil.encrypt with that key.
 */
package com.dorlalio.danwanqu.module_operator;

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
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsInfoRsp;
import com.dorlalio.danwanqu.module_operator.bean.AllotPropertyBean;
import com.dorlalio.danwanqu.module_operator.bean.GetAllocationReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import f.j.a.g_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.e.g.v;
import l.e.g.x;

public class AllotListActivity extends BaseActivity {


    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;

    /**
     * Rows shown by the adapter and sent on commit; onDataLoaded swaps in the parsed list and
     * hands that same list to the adapter, so the observer and commit work on the current rows.
     */
    private List<AllotPropertyBean> beans = new ArrayList<>();
    public AllotListAdapter adapter;
    /**
     * Allocation id from the intent, 0 when the extra is absent; sent as the id in both the list
     * request and the commit request.
     */
    public Integer id;
    /**
     * Index of the last tapped row, null until a tap; once set it blocks reloads in onRestart and
     * decides which row a scan result may fill.
     */
    public Integer selectPosition;

    @Override
    public int initLayout() {
        return R.layout.activity_allotlist;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Reloads from the server when the screen comes back into view, unless a row has been tapped
     * for a scan, so that scanned assignments are kept until they are committed.
     */
    @Override
    public void onRestart() {
        super.onRestart();
        if (selectPosition == null) {
            getData();
        }
    }

    @Override
    public void initData() {
        // first load runs shortly after the screen is set up
        g.a.e_2.u(500L, TimeUnit.MILLISECONDS)
                .t(io())
                .n(main())
                .b(g_2.a(this))
                .a(aLong -> loadDataAfterDelay(aLong));
        // the scanned asset is written into the row that opened the scan
        LiveEventBus.get("bean", GetAssetsInfoRsp.class)
                .observe(this, new Observer<GetAssetsInfoRsp>(){
                    @Override
                    public void onChanged(GetAssetsInfoRsp bean) {
                        // A row changes only when it is the tapped row and its property name
                        // equals the scanned asset's name; with selectPosition 2, only
                        // beans.get(2) can change, and only if the names match.
                        for (int i = 0;i<beans.size();i++){
                            if(selectPosition == i && beans.get(i).getPropertyName().equals(bean.getName())){
                                beans.get(i).setAddPropertyName(bean.getName());
                                beans.get(i).setPropertyDetailId(bean.getId());
                            }
                        }
                        // Redraws all rows even when nothing matched, so the state column picks up
                        // any newly added name.
                        adapter.notifyDataSetChanged();
                    }
                });

    }

    /**
     * Target of the delayed call from initData; the Long it receives is ignored and only triggers
     * the list load.
     */
    private void loadDataAfterDelay(Long aLong) throws Exception {
        getData();
    }

    @Override
    public void initView() {
        // Read in initView, before the delayed first load runs, because getData sends this id.
        id = getIntent().getIntExtra(IntentHelper.idExtra,0);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        // The adapter starts on the same list object as beans, which stays empty until the first
        // response arrives.
        adapter = new AllotListAdapter(this,beans);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClicked(baseQuickAdapter, view, i));
    }

    /**
     * Stores the tapped index before opening the scan screen with that row's bean, so the posted
     * result can be matched back to this row.
     */
    private void onItemClicked(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        AllotPropertyBean allotPropertyBean = (AllotPropertyBean) baseQuickAdapter.getItem(i);
        selectPosition = i;
        IntentHelper.startWithObject(activity,AllotNfcActivity.class,allotPropertyBean);


    }

    @OnClick({R.id.btn_other, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                commit();
                break;

        }
    }

    /**
     * Sends the id with every row, including the added names and detail ids filled in by scans;
     * onCommitResponse handles the reply and errors only show their info.
     */
    private void commit() {
        String key = StringUtil.generateKey();
        GetAllocationReq req = new GetAllocationReq();
        req.setId(id);
        req.setAllocationList(beans);
        LogUtil.debug("----------",req.toString());
        try {
            x request = v.l(OperatorUtil.updateAllocation);
            request.r("encrypted", RsaUtils.encryptPublic(key));
            request.r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            request.a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this))
                    .b(info -> onCommitResponse(info), (ErrorConsumer) info -> info.show());
        } catch (Exception e) {
            // An exception while building the request is printed and otherwise dropped, so nothing
            // is sent and the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Requests the rows for allocation id; the reply is decoded in onDataLoaded and failures go to
     * onDataError.
     */
    private void getData() {
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);
        try {
            x request = v.l(OperatorUtil.getAllocationList);
            request.r("encrypted", RsaUtils.encryptPublic(key));
            request.r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            request.a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this))
                    .b(info -> onDataLoaded(info), (ErrorConsumer) info -> onDataError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server message is shown for any code, but the screen closes only when the decoded code
     * is 200.
     */
    private void onCommitResponse(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        ToastUtil.showLongToast(response.getMessage());
        if(response.getCode() == 200){
            finish();
        }
    }

    /**
     * Replaces the whole list with the server's rows, which drops scanned assignments that were
     * not committed; onRestart skips the reload once selectPosition is set to keep them.
     */
    private void onDataLoaded(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        beans = ResponseDecoder.parseList(response.getData(), AllotPropertyBean.class);
        adapter.setList(beans);
    }

    /**
     * Calls into the adapter's load-more module, then shows the error info.
     */
    private void onDataError(ErrorInfo info) throws Exception {
        adapter.getLoadMoreModule().w(true);
        info.show();
    }

}
