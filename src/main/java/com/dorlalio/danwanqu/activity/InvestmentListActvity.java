package com.dorlalio.danwanqu.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BasePageReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetNoticeListRsp;
import com.dorlalio.danwanqu.bean.NoticeBean;

import app.common.core.ErrorConsumer;
import app.common.core.ResponseDecoder;
import app.ui.adapter.NoticeAdapter;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import f.j.a.e_2;
import f.j.a.g_2;

import java.util.ArrayList;
import java.util.List;

import l.e.g.v;
import l.e.g.x;

public class InvestmentListActvity extends BaseActivity {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public String url;
    public NoticeAdapter adapter;
    public int pageNo = 1;

    public String type = "1";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    public void initView() {
        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            type = extras.getString("type");
        }

        if (type.equals("1")) {
            setmTitle("招商管理");
            url = "/park/app/callMerchants/list";
        } else {
            setmTitle("物业公告");
            url = "park/app/announcement/list";
        }
        swipeRefreshLayout.setBackgroundColor(getColorById(R.color.bg_gray));
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.getLoadMoreModule().y(this::onLoadMore);
        adapter.getLoadMoreModule().v(true);
        adapter.getLoadMoreModule().x(true);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            NoticeBean item = (NoticeBean) adapter.getItem(position);
            Bundle bundle = new Bundle();
            bundle.putParcelable("notice", item);
            bundle.putString("type", type);
            IntentHelper.startActivityWithBundle(this, InvestmentDetailActivity.class, bundle);
        });

        onRefresh();
    }

    public final void onLoadMore() {
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        request();
    }

    public final void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        adapter.getLoadMoreModule().w(false);
        pageNo = 1;
        request();
    }

    public final void request() {
        String key = StringUtil.generateKey();

        BasePageReq req = new GetNoticeListRsp();
        req.setPageNo(pageNo);

        // the key is sent encrypted, the request body is encrypted with that key
        x httpRequest = v.l(url);
        httpRequest.r("encrypted", RsaUtils.encryptPublic(key));
        httpRequest.r("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
        e_2 observable = (e_2) httpRequest.a(DecodeInfo.class)
                .t(io())
                .n(main())
                .b(g_2.a(this));
        observable.b((g.a.o.d<DecodeInfo>) this::onDataLoaded, (ErrorConsumer) this::onRequestError);
    }

    @Override
    public void initData() {

    }

    private void onDataLoaded(DecodeInfo decodeInfo) throws Exception {
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        List<NoticeBean> list = ResponseDecoder.decodeList(response.getData(), NoticeBean.class);
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);

        if (pageNo == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }

        if (list.size() < 10) {
            adapter.getLoadMoreModule().q();
        } else {
            adapter.getLoadMoreModule().p();
        }

        pageNo++;
    }

    private void onRequestError(ErrorInfo errorInfo) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        errorInfo.show();
    }

}
