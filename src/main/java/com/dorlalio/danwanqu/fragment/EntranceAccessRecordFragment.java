/*
 * Lists entrance pass records page by page, filtered by a picked date and a building/room chosen
 * on another screen. The filters live in tvCreateTime's text and in buildingNo and roomNo. Every
 * filter change calls onRefresh, which resets pageNo to 1 before request() sends the page number,
 * buildingNo and date text as an encrypted JSON body. A building/room pick starts
 * SelectRoomNumActivity with TAG, and the value comes back on the LiveEventBus channel named TAG.
 * A sequence counter drops replies from list requests that a newer one has overtaken.
 */
package com.dorlalio.danwanqu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.GetEntranceAccessRecordReq;
import com.dorlalio.danwanqu.bean.GetEntranceAccessRecordRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.AccessRecordAdapter;
import app.dialog.DatePickerHelper;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class EntranceAccessRecordFragment extends BaseFragment implements DatePickerHelper.OnDateClickListener {
    @BindView(R.id.tv_createTime)
    public TextView tvCreateTime;
    @BindView(R.id.iv_clearTime)
    public ImageView ivClearTime;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.iv_clearPosition)
    public ImageView ivClearPosition;
    public AccessRecordAdapter adapter;
    public String buildingNo;//楼栋代码
    public String roomNo;//房屋代码
    public List<GetEntranceAccessRecordRsp> recordList = new ArrayList<>();
    public int pageNo = 1;//页码
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    /**
     * Created in initView; its date clicks come back to dateClickListener.
     */
    public DatePickerHelper datePicker;

    @Override
    public int initLayout() {
        return R.layout.fragment_entrance_access_record;
    }

    @Override
    public void initData(Context activity) {
        // Starts the delayed first load before the room-selection observer is registered.
        loadData();
        //监听
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // The event string is split on "/": "3/301" gives buildingNo "3" and roomNo "301".
                // A string without "/" throws at index 1. Only roomNo is shown; only buildingNo is
                // sent in requests.
                buildingNo = s.split("/")[0];
                roomNo = s.split("/")[1];
                tvPosition.setText(roomNo);
                ivClearPosition.setVisibility(View.VISIBLE);
                onRefresh();
            }
        });
    }

    @SuppressLint("CheckResult")
    public final void loadData() {
        // Waits 500 ms, then refreshes on the main thread; RxLife ends the timer with the
        // fragment's lifecycle.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(EntranceAccessRecordFragment.this))
                .subscribe((Consumer<Long>) aLong -> {
                    onRefresh();
                });
    }

    @Override
    public void initView(View view) {
        datePicker = new DatePickerHelper(getActivity());
        datePicker.setListener(EntranceAccessRecordFragment.this);
        initRv();
    }

    //时间选择监听
    @Override
    public void dateClickListener(String time, String dateTag) {
        // Only the "TIME" tag is handled; its "-" separators are turned into "/" and the result is
        // kept in tvCreateTime, which request() reads.
        switch (dateTag) {
            case "TIME":
                time = StringUtil.replaceSeparator(time, "-", "/");
                tvCreateTime.setText(time);
                ivClearTime.setVisibility(View.VISIBLE);
                pageNo = 1;
                onRefresh();
                break;
            default:
                break;
        }

    }

    /**
     * Creates the adapter before the refresh and load-more setup that registers listeners on it.
     */
    public final void initRv() {
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        //使recyclerview不能滑动
        rv.setNestedScrollingEnabled(false);
        adapter = new AccessRecordAdapter(getContext(), recordList);
        rv.setAdapter(adapter);
        //下拉刷新
        initRefreshLayout();
        //加载更多
        initLoadMore();
    }

    //加载更多
    public final void initLoadMore() {
        //加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Load-more fires on its own near the list end, even when the first page does not fill the
        // screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        //设置item的监听事件
        adapter.setOnItemClickListener((adapter, view, position) -> {

        });
    }

    //下拉刷新
    public final void initRefreshLayout() {
        sfl.setOnRefreshListener(EntranceAccessRecordFragment.this::onRefresh);
    }

    //加载更多
    public final void onLoadMore() {
        sfl.setRefreshing(false);//加载出来数据时，关闭刷新
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    //刷新
    public final void onRefresh() {
        // Shows the spinner itself, so filter changes and the delayed first load all display it.
        sfl.setRefreshing(true);
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        //刷新後，页码改为1
        pageNo = 1;
        request();
    }

    @OnClick({R.id.tv_createTime, R.id.iv_clearTime,
            R.id.tv_position, R.id.iv_clearPosition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_createTime://创建时间---选择
                datePicker.showDatePicker("TIME");
                break;
            case R.id.iv_clearTime://创建时间--清除
                ivClearTime.setVisibility(View.GONE);
                // Empty text is then sent as the date filter.
                tvCreateTime.setText("");
                onRefresh();
                break;
            case R.id.iv_clearPosition://楼栋/房屋--清除
                ivClearPosition.setVisibility(View.GONE);
                tvPosition.setText("");
                // Cleared to empty strings rather than null, so the next request sends an empty
                // position.
                buildingNo = "";
                roomNo = "";
                onRefresh();
                break;
            case R.id.tv_position://选择房屋--跳转
                // Passes TAG as the string extra; the observer in initData listens on the same TAG
                // channel.
                IntentHelper.startWithString(getActivity(), SelectRoomNumActivity.class, TAG);
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    public final void request() {
        //密码随机生产
        String password = StringUtil.generateKey();
        // 获取请求对象
        GetEntranceAccessRecordReq getGuestQrCodeReq = new GetEntranceAccessRecordReq();
        // Only buildingNo goes into the position field: null until a room is picked, "" after
        // clearing.
        getGuestQrCodeReq.setPosition(buildingNo);
        getGuestQrCodeReq.setPageNo(pageNo);
        final int seq = ++listRequestSeq;
        // The date is taken from the TextView's text, in the "/" form set by dateClickListener or
        // empty after clearing.
        getGuestQrCodeReq.setCreateTime(tvCreateTime.getText().toString());
        try {
            RxHttpJsonParam request = RxHttp.postJson("/park/app/appUser/passRecord");
            request.add("encrypted", RsaUtils.encryptPublic(password));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getGuestQrCodeReq),password));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(EntranceAccessRecordFragment.this))
                    .subscribe(decodeInfo -> {
                        if (seq != listRequestSeq) return;
                        List<GetEntranceAccessRecordRsp> list = ResponseDecoder.parseList(ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(), GetEntranceAccessRecordRsp.class);
                        sfl.setRefreshing(false);//加载出来数据时，关闭刷新
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        if (pageNo == 1) {
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                        }
                        // Fewer than 10 records marks the last page (loadMoreEnd); a full 10 keeps
                        // load-more open.
                        if (list.size() < 10) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Advanced only on success, so after an error the next load asks for the
                        // same page.
                        pageNo++;
                    }, (ErrorConsumer) errorInfo -> {
                        // A stale failure is ignored too, so it cannot stop the spinner or fail
                        // the footer of a newer request.
                        if (seq != listRequestSeq) return;
                        sfl.setRefreshing(false);//加载出来数据时，关闭刷新
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        adapter.getLoadMoreModule().loadMoreFail();
                        errorInfo.show();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
