/*
 * Shows a paged list of meeting-room records fetched from OperatorUtil.getReviewPage, filtered by
 * an optional room and an optional date, with pull-to-refresh and load-more. Every filter change,
 * swipe and screen start goes through onRefresh, which resets page to 1 and calls request, while
 * load-more calls request with the current page. request reads roomId and the date TextView text
 * as filters and sends the body encrypted. onRecordsLoaded decodes the reply, replaces or appends
 * the rows and advances page. Room picks arrive on the LiveEventBus channel keyed by TAG, and
 * dates arrive through dateClickListener.
 */
package com.dorlalio.danwanqu.module_operator;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.SelectRoomNumActivity;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomRecordListReq;

import f.d.a.c.a.BaseQuickAdapter;
import f.j.a.g_2;
import f.n.a.ErrorConsumer;
import f.n.a.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.dialog.DatePickerHelper;

import g.a.e_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.e.g.v;

public class OperatorActivity extends BaseActivity implements DatePickerHelper.OnDateClickListener {


    @BindView(R.id.tv_useingTime)
    public TextView tvUseingTime;
    @BindView(R.id.tv_bindingPosition)
    public TextView tvBindingPosition;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    @BindView(R.id.iv_clearTime)
    public ImageView ivClearTime;
    @BindView(R.id.iv_clearRoomNum)
    public ImageView ivClearRoomNum;

    private DatePickerHelper timePickerView;

    /**
     * Room filter sent as position: null until a room is picked, the id part of the picked value
     * afterwards, and "" after the clear icon is tapped.
     */
    private String roomId;
    private String roomName;

    /**
     * 1-based page number for the next request; onRefresh resets it to 1 and only a successful
     * load advances it.
     */
    private int page = 1;

    private OperatorMeetingRoomAdapter adapter;

    private List<GetMeetingRoomRsp> rsps = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int initLayout() {
        return R.layout.activity_operator;
    }

    @Override
    public void initData() {
        // The observer is tied to this activity's lifecycle and listens on the TAG channel, the
        // same string handed to SelectRoomNumActivity as its extra.
        LiveEventBus.get(TAG, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String result) {
                ivClearRoomNum.setVisibility(View.VISIBLE);
                // Expects "id/name": for "12/Room A", roomId becomes "12" and roomName "Room A",
                // and the list then reloads from page 1.
                roomId = result.split("/")[0];
                roomName = result.split("/")[1];
                tvBindingPosition.setText(roomName);
                onRefresh();
            }
        });
    }

    @Override
    public void initView() {
        setmTitle("会议审批");

        timePickerView = new DatePickerHelper(this);
        timePickerView.setListener(this);

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);

        adapter = new OperatorMeetingRoomAdapter(this, rsps);
        rv.setAdapter(adapter);

        initRefreshLayout();
        initLoadMore();

    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().y(this::onLoadMore);
        adapter.getLoadMoreModule().v(true);
        adapter.getLoadMoreModule().x(true);
        // The listener's adapter argument shadows the field, and onItemClicked reads the tapped
        // row's record from it.
        adapter.setOnItemClickListener(this::onItemClicked);
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    @OnClick({R.id.tv_useingTime,
            R.id.tv_bindingPosition,
            R.id.iv_clearTime,
            R.id.iv_clearRoomNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_useingTime:
                timePickerView.showDatePicker("TIME");
                break;
            case R.id.tv_bindingPosition:
                IntentHelper.startWithStrings(getActivity(),
                        SelectRoomNumActivity.class, TAG, "会议室");
                break;
            case R.id.iv_clearTime:
                ivClearTime.setVisibility(View.GONE);
                tvUseingTime.setText("");
                onRefresh();
                break;
            case R.id.iv_clearRoomNum:
                ivClearRoomNum.setVisibility(View.GONE);
                tvBindingPosition.setText("");
                roomId = "";
                onRefresh();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back from the detail or room-picker screen reloads page 1
        // after the delay.
        loadData();
    }

    // Starts the first refresh after a short delay
    private void loadData() {
        e_2.u(500L, TimeUnit.MILLISECONDS)
                .t(io())
                .n(main())
                .b(g_2.a(this))
                .a(this::onLoadDelayed);
    }

    private void onLoadDelayed(Long l) throws Exception {
        sfl.setRefreshing(true);
        onRefresh();
    }

    private void onLoadMore() {
        // Turns off the swipe spinner before requesting the current page, which onRecordsLoaded
        // appends because page is then above 1.
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        request();
    }

    private void onRefresh() {
        adapter.getLoadMoreModule().w(false);
        // Resetting page makes onRecordsLoaded replace the list instead of appending to it.
        page = 1;
        request();
    }

    private void request() {
        String key = StringUtil.randomKey();
        GetMeetingRoomRecordListReq req = new GetMeetingRoomRecordListReq();
        req.setPosition(roomId);
        // The date filter is read from the TextView text, so after the clear icon is tapped it is
        // sent as "".
        req.setTime(tvUseingTime.getText().toString());
        req.setPageNo(page);
        try {
            // The body is encrypted with a fresh key, which is sent encrypted alongside it
            v.l(OperatorUtil.getReviewPage)
                    .r("encrypted", RsaUtils.encryptPublic(key))
                    .r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key))
                    .a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this))
                    .b(this::onRecordsLoaded, (ErrorConsumer) this::onRecordsFailed);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        GetMeetingRoomRsp rsp = (GetMeetingRoomRsp) adapter.getItem(position);
        IntentHelper.startWithId(activity, OperatorMeetingRoomDetailActivity.class, rsp.getId());
    }

    private void onRecordsLoaded(DecodeInfo data) throws Exception {
        hideLoading();
        // The reply carries its own encrypted key and payload, which ResponseDecoder decodes
        // before the data is parsed into rows.
        List<GetMeetingRoomRsp> records = ResponseDecoder.parseList(
                ResponseDecoder.decode(data.getEncrypted(), data.getRequestData()).getData(),
                GetMeetingRoomRsp.class);

        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        // Example: after a refresh page is 1 and the rows replace the list; the next load-more
        // asks for page 2 and its rows are appended.
        if (page == 1) {
            adapter.setList(records);
        } else {
            adapter.addData(records);
        }

        // A batch of fewer than 10 records takes the first load-more branch, and 10 or more take
        // the second; for example, 7 rows on page 3 take the first.
        if (records.size() < 10) {
            adapter.getLoadMoreModule().q();
        } else {
            adapter.getLoadMoreModule().p();
        }

        // Advanced only here, after a success, so a failed load-more asks for the same page again.
        page++;
    }

    private void onRecordsFailed(ErrorInfo info) throws Exception {
        // On failure page stays unchanged, and the spinner is stopped before the error is shown.
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        info.show();
    }

    @Override
    public void dateClickListener(String dataValue, String biaoshi) {
        // Dashes become slashes, so a value shaped yyyy-MM-dd is shown and sent as yyyy/MM/dd.
        String date = StringUtil.replace(dataValue, "-", "/");
        // Only the "TIME" tag used when opening the picker is handled, and other tags are ignored.
        switch (biaoshi) {
            case "TIME":
                ivClearTime.setVisibility(View.VISIBLE);
                tvUseingTime.setText(date);
                onRefresh();
                break;
        }
    }
}
