/*
 * Shows one meeting room's details and a paged list of its appointments grouped by date. initView
 * reads the room from the intent extra and sets up the list with swipe-to-refresh and load-more;
 * initData waits 500 ms, then requests the details and the first appointment page. Both requests
 * send a fresh key plus an encrypted JSON body, and their replies are decoded on the main thread.
 * Appointment replies become FirstNode date groups holding SecondNode entries, and page,
 * appointmentRequestSeq and dataList form the paging state that both refresh and load-more drive.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.BasePageReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.bean.AppointmentInfo;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetAppointmentListRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomDetailRsp;
import com.dorlalio.danwanqu.module_meetingroom.tree.FirstNode;
import com.dorlalio.danwanqu.module_meetingroom.tree.NodeTreeAdapter;
import com.dorlalio.danwanqu.module_meetingroom.tree.SecondNode;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 会议室详情
 **/
public class MeetingRoomDetailActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_position)
    public TextView tvPosition;
    @BindView(R.id.tv_volume)
    public TextView tvVolume;
    @BindView(R.id.rv)
    public RecyclerView rv;

    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    /**
     * Next page to request: refresh resets it to 1, and each applied appointment reply advances
     * it.
     */
    private int page = 1;
    /**
     * Incremented by each appointment request. Only the reply to the latest request is applied.
     */
    private int appointmentRequestSeq = 0;
    private List<AppointmentInfo> appointmentInfos = new ArrayList<>();


    private Integer id;
    /**
     * Room passed in by the caller; its id keys both requests and its usage status decides whether
     * the add button shows.
     */
    public GetMeetingRoomRsp getMeetingRoomRsp;


    /**
     * Latest detail reply; it stays null until handleMeetingDetailResponse sets it, and it is
     * handed on to the reservation screen.
     */
    private GetMeetingRoomDetailRsp rsp;
    private NodeTreeAdapter adapter = new NodeTreeAdapter();
    /**
     * Buffer for the current page's nodes, which getAppointmentData clears and refills on each
     * reply.
     */
    private List<BaseNode> dataList = new ArrayList<>();


    @Override
    public int initLayout() {
        return R.layout.activity_meeting_room_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        getMeetingRoomRsp = (GetMeetingRoomRsp) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        if (getMeetingRoomRsp != null) {
            id = getMeetingRoomRsp.getId();
            // Only a usage status other than 1 shows the add icon in the toolbar's right slot,
            // replacing the text there.
            if (getMeetingRoomRsp.getUsageStatus() != 1) {
                tb_right_ll.setVisibility(View.VISIBLE);
                tb_right_tv.setVisibility(View.GONE);
                tb_right_iv.setVisibility(View.VISIBLE);
                tb_right_iv.setImageResource(R.drawable.icon_add_white_bg);
                tb_right_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the reservation screen whatever detail reply rsp holds at the
                        // moment of the tap.
                        IntentHelper.startWithObject(activity, MeetingRoomReserveActivity.class, rsp);
                    }
                });
            }
        }

        setmTitle("会议室详情");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        initRefreshLayout();
        initLoadMore();

    }


    @Override
    public void initData() {

        ((com.rxjava.rxlife.ObservableLife) io.reactivex.Observable.timer(500, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this)))
                .subscribe((io.reactivex.functions.Consumer<Long>) i -> {
                    // Both calls run on the main thread after the 500 ms delay; RxLife ties the
                    // timer to this activity's lifecycle.
                    getMeetingDetail();
                    getAppointment();
                });


    }


    /**
     * 描述：获取会议详情
     */
    private void getMeetingDetail() {
        // Only the detail request shows the loading indicator; the appointment request reports
        // progress through the refresh and load-more views.
        showLoading();
        String aesKey = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);

        try {
            RxHttpJsonParam requestBuilder = RxHttp.postJson(MeetingRoomUtil.viewMeeting);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), aesKey));
            com.rxjava.rxlife.ObservableLife observable = (com.rxjava.rxlife.ObservableLife) requestBuilder.asClass(DecodeInfo.class).subscribeOn(io()).observeOn(main()).as(RxLife.as(this));
            observable.subscribe((io.reactivex.functions.Consumer<DecodeInfo>) response -> {
                handleMeetingDetailResponse(response);
            }, (ErrorConsumer) error -> showMeetingDetailError(error));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 描述：获取会议详情的回调
     */
    private void handleMeetingDetailResponse(DecodeInfo response) throws Exception {
        hideLoading();
        rsp = ResponseDecoder.parse(
                ResponseDecoder.decode(response.getEncrypted(), response.getRequestData()).getData(),
                GetMeetingRoomDetailRsp.class);
        // A null decode leaves the previous text in place.
        if (rsp != null) {
            tvName.setText(rsp.getName());
            tvPosition.setText(rsp.getPosition());
            tvVolume.setText(rsp.getVolume());
        }

    }

    /**
     * @描述：获取会议异常的回调
     */
    private void showMeetingDetailError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }


    /**
     * 描述：获取会议预约列表
     */
    private void getAppointment() {
        String aesKey = StringUtil.generateKey();
        BasePageReq req = new BasePageReq();
        req.setPageNo(page);
        req.setId(id);
        // Captured per call: if a refresh starts while a load-more is pending, say seq 4 after seq
        // 3, the reply to seq 3 no longer matches and is dropped.
        final int seq = ++appointmentRequestSeq;
        try {
            RxHttpJsonParam requestBuilder = RxHttp.postJson(MeetingRoomUtil.getAppointmentPage);
            requestBuilder.add("encrypted", RsaUtils.encryptPublic(aesKey));
            requestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), aesKey));
            com.rxjava.rxlife.ObservableLife observable = (com.rxjava.rxlife.ObservableLife) requestBuilder.asClass(DecodeInfo.class).subscribeOn(io()).observeOn(main()).as(RxLife.as(this));
            observable.subscribe((io.reactivex.functions.Consumer<DecodeInfo>) response -> {
                if (seq == appointmentRequestSeq) handleAppointmentResponse(response);
            }, (ErrorConsumer) error -> {
                if (seq == appointmentRequestSeq) handleAppointmentError(error);
            });
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 描述：获取会议预约列表回调
     */
    private void handleAppointmentResponse(DecodeInfo response) throws Exception {

        // Decodes the reply with the same key scheme as the request, then parses it as a list of
        // date groups, each with a sub-list of appointments.
        List<GetAppointmentListRsp> list = ResponseDecoder.parseList(
                ResponseDecoder.decode(response.getEncrypted(), response.getRequestData()).getData(),
                GetAppointmentListRsp.class);
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces the whole list, and later pages append to it.
        if (page == 1) {
            dataList = getAppointmentData(list);
            adapter.setList(dataList);
        } else {
            dataList = getAppointmentData(list);
            adapter.addData(dataList);
        }
        // For example, a reply with one date group ends paging, and so does an empty reply; with
        // two or more groups the module stays ready for the next page.
        if (list.size() < 2)   //返回数据少于2条视为最后一页
            adapter.getLoadMoreModule().loadMoreEnd();
        else
            adapter.getLoadMoreModule().loadMoreComplete();
        // Advances only on a successful, current reply, so a page that failed is requested again
        // on the next load-more.
        page++;

    }

    private List<BaseNode> getAppointmentData(List<GetAppointmentListRsp> list) {
        // Clears the shared dataList instead of making a new list, so the returned list is the
        // same object as the field.
        dataList.clear();
        for (GetAppointmentListRsp bean : list) {
            List<BaseNode> nodeList = new ArrayList<>();

            // Each date group's entries become SecondNode leaves in reply order.
            for (AppointmentInfo appointmentInfo : bean.getSubList()) {

                SecondNode secondNode = new SecondNode(appointmentInfo.getTime(), appointmentInfo.getTheme());
                nodeList.add(secondNode);
            }
            // The appointment date becomes the group header, which is shown expanded by default.
            FirstNode firstNode = new FirstNode(nodeList, bean.getAppointmentDate());
            dataList.add(firstNode);

        }
return dataList;
    }


    /**
     * 描述：获取会议预约列表异常的回调
     */
    private void handleAppointmentError(ErrorInfo error) throws Exception {
        // Stops the refresh spinner and marks the load-more footer as failed, leaving page
        // unchanged.
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        error.show();
    }


    private void initRefreshLayout() {

        sfl.setOnRefreshListener(() -> onRefresh());
    }


    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        adapter.getLoadMoreModule().setAutoLoadMore(true);  //设置加载更多是否自动加载
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true); //当数据不满一页时， 是否自动加载下一页

    }

    /**
     * Refresh restarts from page 1. The setEnableLoadMore(false) here is paired with
     * setEnableLoadMore(true) in both the response and error handlers.
     */
    private void onRefresh() {
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        getAppointment();
    }

    private void onLoadMore() {
        // Stops any refresh spinner so the two gestures never show at once; page keeps its value,
        // so the next page is requested.
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        getAppointment();

    }


}
