/*
 * Lets the user choose who handles a work order. initView reads the type from the intent and
 * attaches an empty adapter. initData then posts that type to the handler endpoint, and the
 * decoded reply fills list with HandlerBean objects and names with their display names in the same
 * order. Tapping a row posts the HandlerBean at that position on the
 * "WorkorderDispatchCreateActivity" LiveEventBus channel and closes the screen.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseTypeReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_workorderdisptatch.WorkorderDispatchUtil;
import com.dorlalio.danwanqu.module_workorderdisptatch.bean.HandlerBean;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.PopupBaseAdapter;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 作用：用于工单指令中，各种状态的处理人选择
 */
public class SelectHandlerActivity extends BaseActivity {

    /**
     * names holds the display strings, in the same order as list. A tapped row is mapped back to
     * its HandlerBean by position.
     */
    public List<String> names = new ArrayList<>();
    public PopupBaseAdapter adapter;
    public List<HandlerBean> list = new ArrayList<>();
    /**
     * Taken from the IntentHelper.idExtra extra, 0 if absent, and sent as the request's type.
     * getHandler reads it, so initView must run before initData.
     */
    public Integer type;
    @BindView(R.id.rv)
    public RecyclerView rv;

    @Override
    public int initLayout() {
        return R.layout.activity_singleselect;
    }

    @Override
    public void initView() {
        setmTitle("选择负责人");
        type = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        // Starts with no rows; rows appear only once the handler list has loaded.
        adapter = new PopupBaseAdapter(context, new ArrayList<>());
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> onHandlerSelected(adapter, view, position));
    }

    @Override
    public void initData() {
        getHandler();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * 条目点击，回传选中的负责人
     */
    private void onHandlerSelected(BaseQuickAdapter adapter, View view, int position) {
        // Matches by position, so the names shown must be the ones taken from list, in the same
        // order.
        for (HandlerBean handlerBean : list) {
            // == compares references, so only the object stored at position matches. It is posted
            // once, and then the screen finishes.
            if (handlerBean == list.get(position)) {
                LiveEventBus.get("WorkorderDispatchCreateActivity").post(handlerBean);
                finish();
            }
        }
    }

    private void getHandler() {
        showLoading();
        String key = StringUtil.generateKey();
        BaseTypeReq baseTypeReq = new BaseTypeReq();
        baseTypeReq.setType(type);
        try {
            RxHttpJsonParam builder = RxHttp.postJson(WorkorderDispatchUtil.getHandler);
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            // The key travels RSA-encrypted, and the JSON body is encrypted with that key.
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(baseTypeReq), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onHandlersLoaded, (ErrorConsumer) this::onHandlersFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onHandlersLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // Replaces list with the decoded handlers. The adapter shows names rather than list, and
        // each entry is appended in list order.
        list = ResponseDecoder.parseList(
                ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(),
                HandlerBean.class);
        for (HandlerBean handlerBean : list) {
            names.add(handlerBean.getHandlePersonName());
        }
        adapter.setList(names);
    }

    private void onHandlersFailed(ErrorInfo errorInfo) throws Exception {
        // On failure, list and the shown rows stay as they were and the error is displayed.
        hideLoading();
        errorInfo.show();
    }
}
