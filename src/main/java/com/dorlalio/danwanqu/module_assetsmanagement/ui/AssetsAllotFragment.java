package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.BasePageReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.AssetsManagementUtil;
import com.dorlalio.danwanqu.module_assetsmanagement.adapter.AssetsAllotAdapter;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotListRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import f.d.a.c.a.c_2;
import f.j.a.e_2;
import f.j.a.g_2;

import g.a.o.d;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import l.e.g.v;
import l.e.g.x;

/**

 * 资产-调拨申请-调拨列表

 */
public class AssetsAllotFragment extends BaseFragment {
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    /**
     * Backing list handed to the adapter. The adapter's setList and addData change what is shown.
     */
    private List<GetAssetsAllotListRsp> breakageListRsps = new ArrayList<>();
    //当前分页
    private int page = 1;
    private AssetsAllotAdapter adapter;

    @Override
    public int initLayout() {
        return R.layout.fragment_assets_allot;
    }

    @Override
    public void initView(View view) {
        //初始化recycle
        initRv();
    }

    @Override
    public void initData(Context context) {

    }

    /**
     * Reloads each time the fragment becomes visible, so the list is fresh after returning from
     * the detail page.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadData();
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> {
            onRefresh();
        });
    }

    private void onItemClick(c_2 adapter, View view, int position) {
        GetAssetsAllotListRsp item = (GetAssetsAllotListRsp) adapter.getItem(position);
        IntentHelper.startWithId(getContext(), GetAssetsAllotDetailActivity.class, item.getId());
    }

    private void initRv() {
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setNestedScrollingEnabled(false);
        adapter = new AssetsAllotAdapter(getContext(), breakageListRsps);
        rv.setAdapter(adapter);
        initRefreshLayout();
        initLoadMore();
    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().y(() -> onLoadMore());
        adapter.getLoadMoreModule().v(true);
        adapter.getLoadMoreModule().x(true);
        adapter.setOnItemClickListener((baseAdapter, view, position) -> onItemClick(baseAdapter, view, position));

    }

    /**
     * Waits 500 ms, then shows the spinner and refreshes from page 1.
     */
    private void loadData() {
        ((e_2) g.a.e_2
                .u(500L, TimeUnit.MILLISECONDS)
                .t(io())
                .n(main())
                .b(g_2.a(this)))
                .a((d<Long>) time -> onDelayedRefresh(time));
    }

    /**
     * Restarts from page 1, so the next response replaces the list instead of appending to it.
     */
    private void onRefresh() {
        adapter.getLoadMoreModule().w(false);
        page = 1;
        //请求网络
        request();
    }

    //调拨
    private void request() {
        String AESKey = StringUtil.getRandomKey();
        BasePageReq basePageReq = new BasePageReq();
        basePageReq.setPageNo(page);
        try {
            x builder = v.l(AssetsManagementUtil.getAllocationPage);
            //加密AES key
            String encryptedKey = RsaUtils.encryptPublic(AESKey);
            //参数加密
            String encryptedData = CryptoUtil.encrypt(new Gson().toJson(basePageReq), AESKey);
            builder.r("encrypted", encryptedKey);
            builder.r("requestData", encryptedData);
            ((e_2) builder.a(DecodeInfo.class)
                    .t(io())
                    .n(main())
                    .b(g_2.a(this)))
                    .b((d<DecodeInfo>) info -> handleListResponse(info), (ErrorConsumer) error -> handleListError(error));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends any pull-to-refresh spinner. The request uses the current page, which is already
     * advanced past the last one loaded.
     */
    private void onLoadMore() {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        request();
    }


    private void handleListResponse(DecodeInfo info) throws Exception {
        // 解密数据
        Response baseResponse = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // 取出data部分
        List<GetAssetsAllotListRsp> rsps = ResponseDecoder.parseList(baseResponse.getData(), GetAssetsAllotListRsp.class);
        //停止刷新并且能加载更多
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        if (page == 1) {
            adapter.setList(rsps);
        } else {
            adapter.addData(rsps);
        }
        //加载更多设置
        if (rsps.size() < 10) {
            adapter.getLoadMoreModule().q();
        } else {
            adapter.getLoadMoreModule().p();
        }
        // Incremented only here, so after an error the same page is requested again.
        page++;
    }

    private void handleListError(ErrorInfo info) throws Exception {
        //停止刷新并且能加载更多
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().w(true);
        info.show();
    }

    private void onDelayedRefresh(Long ms) throws Exception {
        // The spinner is shown by hand because this refresh is not started by a pull gesture.
        sfl.setRefreshing(true);
        onRefresh();
    }

}
