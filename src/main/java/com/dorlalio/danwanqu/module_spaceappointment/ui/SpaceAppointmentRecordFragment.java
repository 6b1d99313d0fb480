/*
 * Shows space appointment records in a two-column grid that reloads every time the fragment starts
 * and on each pull-to-refresh. onStart waits 500 ms, then onRefresh resets paging and calls
 * request. request encrypts the request body with a freshly generated key, sends that key
 * RSA-encrypted alongside the body, and posts to the appointment list endpoint. A successful
 * response is decoded and replaces the adapter's whole list. A failed request stops the spinner,
 * re-enables load more and shows the error. Tapping a record opens
 * SpaceAppointmentRecordDetailActivity with that record.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SpaceAppointmentRecordAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetSpaceAppointmentRecordReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 *    desc   : 记录页
 */
public class SpaceAppointmentRecordFragment extends BaseFragment {


    @BindView(R.id.tv_useingTime)
    public TextView tvUseingTime;
    @BindView(R.id.iv_clearTime)
    public ImageView ivClearTime;
    @BindView(R.id.tv_bindingPosition)
    public TextView tvBindingPosition;
    @BindView(R.id.iv_clearRoomNum)
    public ImageView ivClearRoomNum;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    private int page = 1;

    private SpaceAppointmentRecordAdapter adapter;
    /**
     * Handed to the adapter when it is built; later results reach the screen through
     * adapter.setList rather than through this list.
     */
    private List<GetMeetingRoomRsp> rsps = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.fragment_reserve_space_record;
    }

    private void openRecordDetail(BaseQuickAdapter adapter, View v, int p) {
        // The position comes from the click, so this is the record drawn in the tapped cell.
        GetMeetingRoomRsp info = (GetMeetingRoomRsp) adapter.getItem(p);
        IntentHelper.startWithObject(getContext(), SpaceAppointmentRecordDetailActivity.class, info);
    }

    @Override
    public void initView(View view) {
        rv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv.setNestedScrollingEnabled(false);
        adapter = new SpaceAppointmentRecordAdapter(getActivity(), rsps);
        rv.setAdapter(adapter);
        initLoadMore();
        initRefreshLayout();
    }

    @Override
    public void initData(Context context) {

    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the fragment becomes visible again, so returning from the detail
        // screen reloads the records.
        loadData();
    }

    private void initLoadMore(){
        adapter.setOnItemClickListener((adapter, v, p) -> openRecordDetail(adapter, v, p));
    }

    private void initRefreshLayout(){
        sfl.setOnRefreshListener(() -> onRefresh());
    }

    /**
     * 延时500毫秒后刷新
     */
    private void loadData(){
        // RxLife.as(this) ties the timer to this fragment's lifecycle, so the subscription is
        // disposed when that lifecycle ends.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe((Consumer<Long>) aLong -> onDelayElapsed(aLong));
    }

    private void onLoadMore(){
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh(){
        // Load more is switched off while a refresh runs; onRequestError switches it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void request() {
        // A new key is made for every request. It encrypts the JSON body and is itself sent
        // RSA-encrypted in the "encrypted" field.
        final String aesKey = StringUtil.generateKey();
        GetSpaceAppointmentRecordReq record = new GetSpaceAppointmentRecordReq();
        // The activity id is read through SpUtil under the key ACTIVITY_ID and is the only field
        // set on the request.
        record.setActivityId(SpUtil.getInt2(getActivity(), "ACTIVITY_ID"));
        try {
            RxHttpJsonParam decodeInfoHttpRequestBuilder = RxHttp.postJson(SpaceAppointmentUtil.getAppointmentList);
            decodeInfoHttpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            decodeInfoHttpRequestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(record), aesKey));
            io.reactivex.Observable<DecodeInfo> decodeInfoHttpObservable = decodeInfoHttpRequestBuilder.asClass(DecodeInfo.class);
            // The request runs on io() and results arrive on main(), where the views can be
            // touched; RxLife disposes it with the fragment.
            ObservableLife<DecodeInfo> decodeInfoObservable = decodeInfoHttpObservable.subscribeOn(io()).observeOn(main()).as(RxLife.as(this));
            decodeInfoObservable.subscribe((Consumer<DecodeInfo>) info -> onRecordsLoaded(info), (ErrorConsumer) info -> onRequestError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onDelayElapsed(Long aLong) throws Exception {
        onRefresh();
    }

    private void onRecordsLoaded(DecodeInfo info) throws Exception {
        //成功
        hideLoading();
        sfl.setRefreshing(false);
        // ResponseDecoder.decode takes the response's encrypted and requestData fields; parseList
        // then maps the decoded data to GetMeetingRoomRsp items.
        List<GetMeetingRoomRsp> lists = ResponseDecoder.parseList(ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData(), GetMeetingRoomRsp.class);
        // An empty result clears the list already on screen.
        adapter.setList(lists);
    }

    private void onRequestError(ErrorInfo info) throws Exception {
        sfl.setRefreshing(false);
        // Load more is re-enabled here so that a refresh which failed does not leave it switched
        // off.
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        info.show();
    }
}
