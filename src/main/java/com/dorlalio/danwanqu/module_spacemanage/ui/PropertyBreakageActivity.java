package com.dorlalio.danwanqu.module_spacemanage.ui;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;
import com.dorlalio.danwanqu.module_spacemanage.adapter.PropertyBreakageAdapter;
import com.dorlalio.danwanqu.module_spacemanage.bean.GetUpdatePropertyFrmlossReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;

import rxhttp.wrapper.param.RxHttp;

/**
 * 资产报损: the equipment picked on SpaceManageDetailActivity (object extra) for the booking record
 * in the id extra. Tapping a row steps its breakage type 请选择 → 报损 → 丢失 → 请选择; the rows
 * with a type are reported, then the screen closes.
 */
public class PropertyBreakageActivity extends BaseActivity {

    public RecyclerView rv;
    private PropertyBreakageAdapter adapter;
    private ArrayList<PropertyInfo> propertyInfos = new ArrayList<>();
    /**
     * The booking record id; 0 when the extra is missing.
     */
    private int id;

    @Override
    public int initLayout() {
        return R.layout.activity_property_breakage;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        setmTitle("资产报损");
        ArrayList<PropertyInfo> infos = (ArrayList<PropertyInfo>) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        if (infos != null) {
            propertyInfos = infos;
        }
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PropertyBreakageAdapter(this, propertyInfos);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        findViewById(R.id.btn_commit).setOnClickListener(v -> commit());
    }

    @Override
    public void initData() {
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        PropertyInfo info = (PropertyInfo) adapter.getItem(position);
        info.setBreakageType((PropertyBreakageAdapter.breakageTypeOf(info) + 1) % 3);
        adapter.notifyItemChanged(position);
    }

    /**
     * Sends only the rows with a breakage type. With none chosen a toast is shown and nothing is
     * sent.
     */
    private void commit() {
        ArrayList<PropertyInfo> breakages = new ArrayList<>();
        for (PropertyInfo info : propertyInfos) {
            if (PropertyBreakageAdapter.breakageTypeOf(info) != 0) {
                breakages.add(info);
            }
        }
        if (breakages.isEmpty()) {
            ToastUtil.showShortToast("请选择报损类型");
            return;
        }
        GetUpdatePropertyFrmlossReq req = new GetUpdatePropertyFrmlossReq();
        req.setId(id);
        req.setPropertyList(breakages);
        String key = StringUtil.generateKey();
        try {
            showLoading();
            RxHttp.postJson(SpaceManageUtil.updatePropertyFrmloss)
                    .add("encrypted", RsaUtils.encryptPublic(key))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(this::onCommitResult, (ErrorConsumer) this::onCommitError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Code 200 closes the screen; SpaceManageDetailActivity reloads the record on resume. Any
     * other code shows the server's message and keeps the screen open.
     */
    private void onCommitResult(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        if (response.getCode() == 200) {
            ToastUtil.showShortToast("提交成功！");
            finish();
        } else {
            ToastUtil.showShortToast(response.getMessage());
        }
    }

    private void onCommitError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }
}
