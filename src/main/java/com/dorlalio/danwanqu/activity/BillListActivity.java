/*
 * Shows a paged, pull-to-refresh list of bills for one year, either air-conditioning or
 * electricity depending on the "type" extra, which also picks the list endpoint. onRefresh and
 * onLoadMore both go through request(), which encrypts the page number and the year shown in
 * tvDate and posts them. onListResponse decrypts the reply and fills or extends the adapter, and
 * onListError restores the load-more state. pageNum and listRequestSeq are shared between these
 * steps; only the reply to the newest request is applied. Picking a year in the year-only picker
 * writes it into tvDate and starts a fresh refresh.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BillBean;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetBillListRsp;
import com.dorlalio.danwanqu.bean.UserInfo;

import com.luck.picture.lib.tools.ToastUtils;
import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.BillAdapter;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class BillListActivity extends BaseActivity {
    //控件
    public com.bigkoo.pickerview.view.TimePickerView timePicker;
    @BindView(R.id.tvName)
    public TextView tvName;
    @BindView(R.id.tvDate)
    public TextView tvDate;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    public BillAdapter adapter;

    /**
     * Next page to request; reset to 1 by onRefresh and advanced only after a successful page, so
     * a failed page is asked for again on the next load.
     */
    public int pageNum = 1;
    /**
     * Counter bumped by every request; a callback whose captured value no longer matches is from
     * an outdated request and is ignored.
     */
    private int listRequestSeq;
    /**
     * Any value other than "1" selects the electricity titles and endpoint.
     */
    public String billType = "1"; //账单类型 1-空调账单，其它-电表账单
    public String listUrl; //接口地址

    @Override
    public int initLayout() {
        return R.layout.activity_bill_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();
        if(extras!= null) {
            billType = extras.getString("type");
        }

        if(billType.equals("1")) { //空调账单
            setmTitle("空调账单");
            listUrl = "park/app/airConditionFee/list";
        } else { //电表账单
            setmTitle("电表账单");
            listUrl = "park/app/electricityFee/list";
        }

        adapter = new BillAdapter(new ArrayList<BillBean>());
        adapter.setBillType(billType);
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setBackgroundColor(getColorById(R.color.bg_gray));
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore());
        // Auto load-more plus loading when the first page does not fill the screen lets short
        // lists still reach the end-of-data state without scrolling.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);

        adapter.setOnItemClickListener((baseAdapter, view, position) -> {
            // 列表项点击不做处理
        });

        // Loads page 1 as soon as the view is set up, showing the refresh spinner.
        onRefresh();

    }

    @Override
    public void initData() {
        UserInfo userInfo = SpUtil.getObject("USER_INFO", UserInfo.class);
        UserInfo.User user = userInfo.getUser();
        if(user != null) {
            tvName.setText(user.getEnterpriseName());
        }

        initTimePicker();
    }

    /**
     * 加载更多
     */
    public final void onLoadMore() {
        // Stops the pull spinner in case it was showing, so only the footer shows progress.
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        request();
    }
    public final void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Load-more is switched off while refreshing so the footer cannot start a second request
        // for a page that is about to be reset.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNum = 1;
        request();
    }

    public final void request() {
        // 生成动态密钥
        String key = StringUtil.generateKey();
        GetBillListRsp req = new GetBillListRsp();
        // The year is taken from the label text, so whatever tvDate shows is what the server
        // filters on.
        String billDate = tvDate.getText().toString().trim();
        req.setYear(billDate);
        req.setPageNo(pageNum);
        // Example: a load-more sends seq 2, then a pull-to-refresh sends seq 3; when the seq 2
        // reply arrives, listRequestSeq is 3, so it is dropped and cannot append an old page to
        // the new list.
        final int seq = ++listRequestSeq;

        RxHttpJsonParam builder = RxHttp.postJson(listUrl);
        builder.add("encrypted", RsaUtils.encryptPublic(key));
        builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
        // Runs the call on the io scheduler, delivers on the main thread so the handlers can touch
        // views, and ties the subscription to this activity's lifecycle through RxLife.
        builder.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(d -> {
                    if (seq == listRequestSeq) onListResponse(d);
                }, (ErrorConsumer) e -> {
                    if (seq == listRequestSeq) onListError(e);
                });
    }
    private void onListResponse(DecodeInfo info) throws Exception {
        // 解密返回数据
        Response resp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());

        // A decoded non-200 code shows the server message and leaves pageNum and the list
        // unchanged.
        if(resp.getCode() != 200) {
            swipeRefreshLayout.setRefreshing(false);
            adapter.getLoadMoreModule().setEnableLoadMore(true);
            ToastUtils.s(this, resp.getMessage());
            return;
        }

        List<BillBean> data = ResponseDecoder.parseList(resp.getData(), BillBean.class);
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);

        // Page 1 replaces the whole list (after a refresh or a year change); later pages are
        // appended.
        if (pageNum == 1) {
            adapter.setList(data);
        } else {
            adapter.addData(data);
        }
        // A page of fewer than 20 items is treated as the last one. Example: page 1 returns 20
        // items, so the footer is told more may follow and pageNum becomes 2; page 2 returns 7, so
        // they are appended and the footer shows the end.
        if (data.size() < 20) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        pageNum++;
    }
    /**
     * pageNum is not advanced here, so the failed footer retries the same page.
     */
    private void onListError(ErrorInfo info) throws Exception {
        // 请求失败弹出提示信息
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

    @OnClick({R.id.flDate, R.id.tvDate})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.flDate: //日期
            case R.id.tvDate: //日期
                timePicker.show();
                break;
        }
    }

    /**
     * Yields only the four-digit year, which is what tvDate shows and what request() sends.
     */
    public final String formatYear(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy", Locale.getDefault());
        return df.format(date);
    }

    private void onDateSelected(Date date, View v) {
        // Changing the year restarts paging from page 1 for the new year.
        String dateStr = formatYear(date);
        tvDate.setText(dateStr);

        onRefresh();
    }


    /**
     * 初始化时间选择器
     */
    public final void initTimePicker() {
        // Bounds the picker from a fixed start year up to January 1 of the current year, and
        // preselects the current year.
        Date date = new Date(System.currentTimeMillis()); // 获取当前时间

        String dateStr1 = formatYear(date);
        // Turns the formatted year text into the integer that Calendar.set needs.
        double d = Double.parseDouble(dateStr1);
        int y = (int) d;

        Calendar startDate = Calendar.getInstance();
        startDate.set(2010, 0, 1);

        Calendar endDate = Calendar.getInstance();
        endDate.set(y, 0, 1);

        Calendar selectedDate = Calendar.getInstance();
        selectedDate.set(y, 0, 1);

        com.bigkoo.pickerview.builder.TimePickerBuilder tpb = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date1, v) -> onDateSelected(date1, v));
        // Only the first flag is true, so the picker shows a single year column.
        tpb.setType(new boolean[]{true, false, false, false, false, false});
        tpb.setLabel("年", "", "", "", "", "");
        tpb.isCenterLabel(false);
        tpb.setDividerColor(getResources().getColor(R.color.theme_black)); //设置选中项文字颜色
        tpb.setTextColorOut(getResources().getColor(R.color.theme_black)); //设置没选中项文字颜色

        tpb.setLineSpacingMultiplier(2.0F);
        tpb.setDate(selectedDate);
        tpb.setRangDate(startDate, endDate);
        // Replaces the picker layout with a custom one whose finish and cancel buttons are wired
        // by bindPickerLayout.
        tpb.setLayoutRes(R.layout.pickerview_custom_time, v -> bindPickerLayout(v));
        tpb.setContentTextSize(16);
        tpb.isCenterLabel(false);
        tpb.setDividerColor(0xFF24AD9D);  //设置选中item的字体颜色
        timePicker = tpb.build();
    }

    /**
     * 绑定 取消 完成按钮
     */
    private void bindPickerLayout(View v) {
        TextView finishBtn = v.findViewById(R.id.tv_finish);
        TextView cancelBtn = v.findViewById(R.id.tv_cancel);
        finishBtn.setOnClickListener(v1 -> onConfirmClick(v1));
        cancelBtn.setOnClickListener(v1 -> onCancelClick(v1));
    }

    /**
     * 确定按钮
     */
    private void onConfirmClick(View v1) {
        // returnData passes the chosen date to the listener given to the builder, which runs
        // onDateSelected and so refreshes the list.
        timePicker.returnData();
        timePicker.dismiss();
    }

    /**
     * 取消按钮
     */
    private void onCancelClick(View v1) {
        // Cancel only closes the picker; tvDate and the list keep their current year.
        timePicker.dismiss();
    }
}
