/*
 * Lists parking records page by page, optionally filtered by a date range picked with
 * DatePickerHelper. Each pick goes through dateClickListener, which checks it against the other
 * date with DateUtil.checkEndTime before showing it. onDateRangeChanged then reloads only when
 * both dates are set or both are empty. Refreshes and load-more both go through request, which
 * reads the dates from the two text views, encrypts the body with a per-call key, and tags each
 * call with listRequestSeq so that only the latest reply reaches onListLoaded or onListError.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetParkingManageReq;
import com.dorlalio.danwanqu.bean.GetParkingManageRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.ParkingManageAdapter;
import app.dialog.DatePickerHelper;
import app.util.CryptoUtil;
import app.util.DateUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ParkingManageActivity extends BaseActivity implements DatePickerHelper.OnDateClickListener {
    @BindView(R.id.tv_startTime)
    public TextView tvStartTime;
    @BindView(R.id.iv_clearStartTime)
    public ImageView ivClearStartTime;
    @BindView(R.id.tv_endTime)
    public TextView tvEndTime;
    @BindView(R.id.iv_clearEndTime)
    public ImageView ivClearEndTime;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    public ParkingManageAdapter adapter;
    public List<GetParkingManageRsp> records = new ArrayList<>();
    /**
     * Next page to ask for: set to 1 on refresh and advanced after each page is applied.
     */
    public int pageNo = 1;
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    /**
     * Last accepted end date in picker form, or empty after clearing; new start picks are checked
     * against it.
     */
    public String endDate;
    /**
     * Last accepted start date in picker form; new end picks are checked against it.
     */
    public String startDate;
    public DatePickerHelper datePicker;

    @Override
    public int initLayout() {
        return R.layout.actvity_parking_manage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        setmTitle("停车管理");
        datePicker = new DatePickerHelper(this);
        datePicker.setListener(this);
        initRv();
    }

    @Override
    public void initData() {
        loadData();
    }

    public final void loadData() {
        // Waits 500 ms, then refreshes page one on the main thread; RxLife drops the timer if the
        // activity goes away first.
        io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onInitialDelay);
    }

    private void onInitialDelay(Long aLong) throws Exception {
        onRefresh();
    }

    public final void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter = new ParkingManageAdapter(activity, records));
        initRefreshLayout();
        initLoadMore();
    }

    public final void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // Load-more fires by itself near the end of the list, even when the first page does not
        // fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }


    public final void onLoadMore() {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    public final void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    public final void onRefresh() {
        sfl.setRefreshing(true);
        // Load-more is off while page one loads, so a later page cannot be fetched and mixed into
        // the fresh list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        request();
    }

    public final void request() {
        String key = StringUtil.generateKey();
        GetParkingManageReq req = new GetParkingManageReq();
        req.setPageNo(pageNo);
        // Each call gets the next number. A reply whose number is no longer the latest, such as a
        // load-more overtaken by a date change, is dropped.
        final int seq = ++listRequestSeq;
        // The filters are the displayed texts, so dates are sent with slashes, and as empty
        // strings once cleared.
        req.setInTime(tvStartTime.getText().toString());//入场时间start
        req.setOutTime(tvEndTime.getText().toString());
        try {
            RxHttp
                    .postJson("/park/app/carStopRecord/list")
                    .add("encrypted", RsaUtils.encryptPublic(key))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(info -> {
                        if (seq == listRequestSeq) onListLoaded(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) onListError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onListError(ErrorInfo info) throws Exception {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marks the footer as failed; pageNo stays put, so a retry asks for the same page.
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

    private void onListLoaded(DecodeInfo info) throws Exception {
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        List<GetParkingManageRsp> list = ResponseDecoder.parseList(rsp.getData(), GetParkingManageRsp.class);
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page one replaces the rows; later pages are appended.
        if (pageNo == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // Fewer than 10 rows marks the last page. A page of 10 calls loadMoreComplete and allows
        // another load; a page of 6 calls loadMoreEnd and stops further loads.
        if (list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        pageNo++;
    }

    @OnClick({R.id.tv_startTime, R.id.iv_clearStartTime, R.id.tv_endTime, R.id.iv_clearEndTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_startTime:
                datePicker.showDatePicker("start");
                break;
            case R.id.iv_clearStartTime:
                // Clearing hides its own clear icon and empties both the shown text and the stored
                // date, then onDateRangeChanged decides whether to reload.
                ivClearStartTime.setVisibility(View.GONE);
                tvStartTime.setText("");
                startDate = "";
                onDateRangeChanged();
                break;
            case R.id.tv_endTime:
                datePicker.showDatePicker("end");
                break;
            case R.id.iv_clearEndTime:
                ivClearEndTime.setVisibility(View.GONE);
                tvEndTime.setText("");
                endDate = "";
                onDateRangeChanged();
                break;
        }
    }

    /**
     * tag is "start" or "end", matching the showDatePicker calls. The picked text is checked
     * against the other date, and only if checkEndTime accepts the pair is it stored, shown and
     * the list reloaded.
     */
    @Override
    public void dateClickListener(String displayDateTime, String tag) {
        DateUtil.parseDateTime(displayDateTime);

        // Dashes become slashes for display only; the stored date keeps the picker form.
        String time = StringUtil.replace(displayDateTime, "-", "/");
        switch (tag) {
            case "start":
                // A new start is checked against the current end, which is still null if no end
                // has been picked yet.
                if (DateUtil.checkEndTime(displayDateTime, endDate)) {
                    startDate = displayDateTime;
                    ivClearStartTime.setVisibility(View.VISIBLE);
                    tvStartTime.setText(time);
                    onDateRangeChanged();
                }
                break;
            case "end":
                // A new end is checked against the current start. A rejected pick leaves the text,
                // icon and stored date unchanged.
                if (DateUtil.checkEndTime(startDate, displayDateTime)) {
                    endDate = displayDateTime;
                    ivClearEndTime.setVisibility(View.VISIBLE);
                    tvEndTime.setText(time);
                    onDateRangeChanged();
                }
                break;
        }
    }

    public final void onDateRangeChanged() {
        // Reloads only for a complete range or none at all. Example: picking just a start leaves
        // the end text empty, so nothing loads until an end is picked. Clearing one date of a full
        // range also leaves one side set and does not reload; clearing both loads the unfiltered
        // list.
        if (!StringUtil.isEmpty(tvStartTime.getText().toString()) && !StringUtil.isEmpty(tvEndTime.getText().toString()) ) {
            onRefresh();
        }
        if(StringUtil.isEmpty(tvStartTime.getText().toString()) && StringUtil.isEmpty(tvEndTime.getText().toString()) ){
            //当开始时间和结束时间都为空时
            onRefresh();
        }
    }
}
