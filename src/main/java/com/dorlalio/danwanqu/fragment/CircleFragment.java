/*
 * Shows a paged list of circle posts with pull-to-refresh and load-more, and fetches each page by
 * posting an encrypted request and decoding the encrypted reply. Every call makes a new key with
 * StringUtil.generateKey, sends it through RsaUtils.encryptPublic as "encrypted", and sends the
 * JSON body encrypted with that key as "requestData". onResume schedules a refresh after 500 ms. A
 * refresh resets pageNo to 1, while load-more keeps it, and request() applies a reply only if its
 * sequence number is still the latest. Two LiveEventBus channels feed in: "ITEM_PAYLOAD" reloads
 * one post and patches it into the adapter, and "RefreshList" switches topicId and refreshes.
 */
package com.dorlalio.danwanqu.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.module_circle.CircleDiffCallback;
import com.dorlalio.danwanqu.module_circle.CircleUtil;
import com.dorlalio.danwanqu.module_circle.adapter.CircleListAdapter;
import com.dorlalio.danwanqu.module_circle.bean.CircleDiffItem;
import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailReq;
import com.dorlalio.danwanqu.module_circle.bean.GetCircleListDetailRsp;
import com.dorlalio.danwanqu.module_circle.ui.CircleDetailActivity;
import com.dorlalio.danwanqu.module_circle.ui.CircleReleaseCreateActivity;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class CircleFragment extends BaseFragment {
    @BindView(R.id.tb_title_tv)
    public TextView tbTitleTv;
    @BindView(R.id.tb_left_iv)
    public ImageView tbLeftIv;
    @BindView(R.id.tb_left_tv)
    public TextView tbLeftTv;
    @BindView(R.id.tb_left_ll)
    public LinearLayout tbLeftLl;
    @BindView(R.id.tb_right_tv)
    public TextView tbRightTv;
    @BindView(R.id.tb_right_iv)
    public ImageView tbRightIv;
    @BindView(R.id.tb_right_ll)
    public LinearLayout tbRightLl;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    /**
     * Topic filter sent as is in every list request; the left toolbar text sets it to null and
     * RefreshList events replace it.
     */
    public Integer topicId;
    /**
     * Next page to ask for: onRefresh resets it to 1 and each successful reply adds one, so after
     * the first page loads onLoadMore asks for page 2.
     */
    public int pageNo = 1;//页码
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;
    /**
     * Created in initRv, which must run before initLoadMore and any request, since both use it.
     */
    public CircleListAdapter adapter;
    /**
     * Backing list handed to the adapter constructor.
     */
    public List<GetCircleListDetailRsp> dataList = new ArrayList<>();
    /**
     * Last post detail decoded by requestCircleDetail; it is also written into the adapter's data.
     */
    public GetCircleListDetailRsp currentDetail = new GetCircleListDetailRsp();

    @Override
    public int initLayout() {
        return R.layout.fragment_circle;
    }

    @Override
    public void initData(Context activity) {
        // Observers are bound to this fragment's lifecycle, so events only arrive while it is
        // active; each event triggers one network fetch for that post.
        LiveEventBus.get("ITEM_PAYLOAD", CircleDiffItem.class).observe(this, new Observer<CircleDiffItem>() {
            @Override
            public void onChanged(CircleDiffItem circleDiffItem) {
                requestCircleDetail(circleDiffItem);
            }
        });
        LiveEventBus.get("RefreshList", Integer.class).observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer i) {
                // Topic is replaced first so the refresh that follows asks page 1 of the new
                // topic.
                topicId = i;
                onRefresh();
            }
        });
    }

    /**
     * Fetches one post by id and replaces the entry at the event's position. The position is a
     * data index, so the header count is added for the adapter position: data index 3 with one
     * header becomes notifyItemChanged(4). The "ITEM_PAYLOAD" payload lets the adapter do a
     * partial rebind of that row. The position must still be a valid index of the adapter data
     * when the reply arrives.
     */
    public final void requestCircleDetail(CircleDiffItem circleDiffItem) {
        showLoading();
        String key = StringUtil.generateKey();
        BaseIdReq baseIdReq = new BaseIdReq();
        baseIdReq.setId(circleDiffItem.getId());
        try {
            RxHttpJsonParam request = RxHttp.postJson(CircleUtil.view);
            request.add("encrypted", RsaUtils.encryptPublic(key));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(baseIdReq),key));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(CircleFragment.this))
                    .subscribe(decodeInfo -> {
                        hideLoading();
                        currentDetail = ResponseDecoder.parse(ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(), GetCircleListDetailRsp.class);
                        adapter.getData().set(circleDiffItem.getPosition(),currentDetail);
                        adapter.notifyItemChanged(circleDiffItem.getPosition()+ adapter.getHeaderLayoutCount(), "ITEM_PAYLOAD");
                    }, (ErrorConsumer) errorInfo -> {
                        hideLoading();
                        errorInfo.show();
                    });
        } catch (Exception e) {
            // Exceptions from building or encrypting the request are only printed here; failures
            // of the network call itself go to the ErrorConsumer above.
            e.printStackTrace();
        }
    }

    @Override
    public void initView(View view) {
        tbTitleTv.setText("圈子");
        tbRightLl.setVisibility(View.VISIBLE);
        tbRightTv.setVisibility(View.VISIBLE);
        tbLeftIv.setVisibility(View.GONE);
        tbLeftTv.setVisibility(View.VISIBLE);
        tbLeftTv.setText("全部");
        tbRightTv.setText("发圈");
        tbRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentHelper.startActivity(getContext(), CircleReleaseCreateActivity.class);
            }
        });

        tbLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the topic filter, then goes through loadData so the spinner shows and
                // page 1 of all topics loads after the 500 ms delay.
                topicId = null;
                loadData();
            }
        });
        // initRv creates the adapter, so it has to come before initLoadMore, which registers
        // listeners on it.
        initRv();
        initRefreshLayout();
        initLoadMore();
    }

    //加载更多
    public final void initLoadMore() {
        //加载更多
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Load-more fires on its own near the end of the list, even when the first page does not
        // fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position is the data index passed by the adapter; the post's id is handed to the detail
        // screen.
        GetCircleListDetailRsp bean = (GetCircleListDetailRsp) adapter.getItem(position);
        IntentHelper.startWithId(getContext(), CircleDetailActivity.class, bean.getId());
    }

    //刷新
    public final void initRefreshLayout() {
        sfl.setOnRefreshListener(CircleFragment.this::onRefresh);
    }

    public final void initRv() {
        //布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv.setLayoutManager(layoutManager);
        //使recyclerview不能滑动
        rv.setNestedScrollingEnabled(false);
        // The adapter also receives this fragment.
        adapter = new CircleListAdapter(this, getContext(), dataList);
        rv.setAdapter(adapter);
        //这是rv的滑动监听，可以根据添加的是否有view判断是否可以下
        rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //判断是否有view是角标为0的view
                int topRowVerticalPosition = (recyclerView == null || recyclerView.getChildCount() == 0) ? 0 : recyclerView.getChildAt(0).getTop();
                //设置sfl是否可用
                sfl.setEnabled(topRowVerticalPosition >= 0);
            }
        });
        // Diff callback the adapter uses when comparing old and new item lists.
        adapter.setDiffCallback(new CircleDiffCallback());
    }

    /**
     * Bound to the same view that initView gives a click listener; a view holds one click
     * listener, so whichever is set last handles clicks.
     */
    @OnClick({R.id.tb_right_tv})
    public void onViewClicked() {

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, including a return from another screen.
        loadData();

    }

    public final void loadData() {
        // Waits 500 ms on a background scheduler, then shows the spinner and refreshes on the main
        // thread; RxLife ends the timer with the fragment's lifecycle.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(CircleFragment.this))
                .subscribe((Consumer<Long>) aLong -> {
                    sfl.setRefreshing(true);
                    onRefresh();
                });
    }


    //加载更多
    public final void onLoadMore() {
        // Hides the refresh spinner and asks for the page in pageNo, which the last successful
        // reply already advanced.
        sfl.setRefreshing(false);//加载出来数据时，关闭刷新
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    //刷新
    public final void onRefresh() {
        LogUtil.debug("---------------");
        // Load-more is turned off while a refresh is in flight and turned back on when its reply
        // or error arrives.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        //刷新後，页码改为1
        pageNo = 1;
        request();
    }


    /**
     * Builds the request from the current pageNo and topicId and takes a new sequence number, so
     * any earlier list call still in flight becomes stale.
     */
    @SuppressLint("CheckResult")
    public final void request() {
        //密码随机生产
        String password = StringUtil.generateKey();
        //java对象转换成json
        //传入需要json的对象
        GetCircleListDetailReq getCircleListDetailReq = new GetCircleListDetailReq();
        getCircleListDetailReq.setPageNo(pageNo);
        getCircleListDetailReq.setTopicId(topicId);
        // Example: a refresh takes seq 5 and a load-more then takes seq 6; when the reply for 5
        // arrives, listRequestSeq is 6 and that reply is dropped.
        final int seq = ++listRequestSeq;

        //对返回的数据进行解析处理
        //对请求进行处理
        try {
            RxHttpJsonParam request = RxHttp.postJson(CircleUtil.getList);
            request.add("encrypted", RsaUtils.encryptPublic(password));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getCircleListDetailReq),password));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(CircleFragment.this))
                    .subscribe(decodeInfo -> {
                        if (seq != listRequestSeq) return;
                        List<GetCircleListDetailRsp> list = ResponseDecoder.parseList(ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(), GetCircleListDetailRsp.class);
                        sfl.setRefreshing(false);//加载出来数据时，关闭刷新
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // pageNo is read when the reply arrives: page 1 replaces the whole list,
                        // later pages append.
                        if (pageNo == 1) {
                            adapter.setList(list);
                        } else {
                            adapter.addData(list);
                        }
                        // A page with fewer than 10 items counts as the last one: 7 items calls
                        // loadMoreEnd and stops further loads, while 10 calls loadMoreComplete and
                        // keeps load-more open.
                        if (list.size() < 10) {
                            adapter.getLoadMoreModule().loadMoreEnd();
                        } else {
                            adapter.getLoadMoreModule().loadMoreComplete();
                        }
                        // Advanced only on success; after an error pageNo is unchanged, so a retry
                        // asks for the same page.
                        pageNo++;
                    }, (ErrorConsumer) errorInfo -> {
                        if (seq != listRequestSeq) return;
                        sfl.setRefreshing(false);//加载出来数据时，关闭刷新
                        adapter.getLoadMoreModule().setEnableLoadMore(true);
                        // Puts the load-more footer into its failed state after the spinner stops
                        // and load-more is turned back on.
                        adapter.getLoadMoreModule().loadMoreFail();
                        errorInfo.show();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
