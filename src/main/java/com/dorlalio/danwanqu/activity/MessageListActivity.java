/*
 * Shows a paged list of messages with pull-to-refresh and automatic load-more, and lets the user
 * mark one message or all of them through two edit calls. Every network call gets a key from
 * StringUtil.generateKey, sends that key encrypted by RsaUtils.encryptPublic as "encrypted", and
 * sends the Gson JSON of the request, encrypted with the same key, as "requestData". Replies come
 * back as DecodeInfo and are opened by ResponseDecoder. onRefresh and onLoadMore both lead into
 * request, which shares pageNo and listRequestSeq with onListLoaded, so only the newest list reply
 * is applied and pages advance one at a time. A successful edit or batch edit reloads from page
 * one.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetMessageListReq;
import com.dorlalio.danwanqu.bean.MessageRes;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.MessageAdapter;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class MessageListActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public MessageAdapter adapter;
    /**
     * Next page to ask for. onRefresh resets it to 1, and onListLoaded advances it only after a
     * page has arrived, so a retry after a failed page asks for the same page again.
     */
    public int pageNo = 1;
    /**
     * Each list request increments this. A reply is applied only if the number captured for it
     * still matches, so a reply that a newer request has overtaken is dropped.
     */
    private int listRequestSeq;

    @Override
    public int initLayout() {
        return R.layout.layout_refresh_recyclerview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("消息列表");
        showTileRight();
        tb_right_tv.setText("全部已读");
        swipeRefreshLayout.setBackgroundColor(getColorById(R.color.bg_gray));
        swipeRefreshLayout.setOnRefreshListener(this::onRefresh);
        recyclerView.setPadding(0, dp2px(15), 0, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty; rows arrive through setList or addData in onListLoaded.
        recyclerView.setAdapter(adapter = new MessageAdapter(new ArrayList<>()));
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // Load-more fires by itself as the end of the list comes into view, even when page one
        // does not fill the screen.
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
        adapter.setOnItemClickListener(this::onItemClick);
    }

    private void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The id of the tapped row goes to the edit endpoint; a reply with code 200 reloads the
        // list.
        MessageRes bean = (MessageRes) adapter.getItem(position);
        editNews(bean.getId());
    }

    public final void editNews(Integer id) {
        showLoading("处理中");
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);
        // RxLife.as(this) ties the call to the activity's lifecycle, so its callbacks stop once
        // the activity is gone. The (ErrorConsumer) cast makes the error handler receive an
        // ErrorInfo.
        RxHttp
                .postJson("/park/app/appNews/edit")
                .add("encrypted", RsaUtils.encryptPublic(key))
                .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key))
                .asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onEditSuccess, (ErrorConsumer) this::onEditError);
    }

    private void onEditError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    private void onEditSuccess(DecodeInfo info) throws Exception {
        hideLoading();
        // Only code 200 triggers a reload; any other code just shows the server's message.
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        ToastUtil.showLongToast(rsp.getMessage());
        if (rsp.getCode() == 200) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, not just the first, so coming back from another screen
        // reloads page one after a 200 ms pause.
        io.reactivex.Observable.timer(200, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onInitialDelay);
    }

    private void onInitialDelay(Long aLong) throws Exception {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initData() {
    }


    @Override
    public void onTileRightOnClick(View view) {
        showLoading("处理中");
        String key = StringUtil.generateKey();
        // Marks every message at once, using a BaseReq with nothing set, encrypted the same way as
        // in editNews.
        RxHttp
                .postJson("/park/app/appNews/batchEdit")
                .add("encrypted", RsaUtils.encryptPublic(key))
                .add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), key))
                .asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(this::onBatchEditSuccess, (ErrorConsumer) this::onBatchEditError);
    }

    private void onBatchEditError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    private void onBatchEditSuccess(DecodeInfo info) throws Exception {
        hideLoading();
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        ToastUtil.showLongToast(rsp.getMessage());
        if (rsp.getCode() == 200) {
            swipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
    }

    public final void onLoadMore() {
        // Hides the pull spinner and asks for pageNo, which onListLoaded has already moved past
        // the last page shown.
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    public final void onRefresh() {
        swipeRefreshLayout.setRefreshing(true);
        // Load-more is off while page one is loading, so a scroll cannot fetch a later page that
        // would then be mixed into the fresh list.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        pageNo = 1;
        request();
    }


    public final void request() {
        String key = StringUtil.generateKey();
        GetMessageListReq req = new GetMessageListReq();
        req.setPageNo(pageNo);
        // Captured before sending and compared with the field in both callbacks. Example: a
        // load-more for page 3 goes out as 4, then a pull-to-refresh goes out as 5. When the
        // page-3 reply comes back, 4 != 5, so it is ignored and never appended to the new page
        // one.
        final int seq = ++listRequestSeq;
        RxHttp
                .postJson("/park/app/appNews/list")
                .add("encrypted", RsaUtils.encryptPublic(key))
                .add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key))
                .asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(info -> {
                    if (seq == listRequestSeq) onListLoaded(info);
                }, (ErrorConsumer) info -> {
                    if (seq == listRequestSeq) onListError(info);
                });
    }

    private void onListError(ErrorInfo info) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Puts the footer in its failed state. pageNo is left alone, so the retry asks for the
        // same page.
        adapter.getLoadMoreModule().loadMoreFail();
        info.show();
    }

    private void onListLoaded(DecodeInfo info) throws Exception {
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        List<MessageRes> list = ResponseDecoder.parseList(rsp.getData(), MessageRes.class);
        swipeRefreshLayout.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page one replaces the whole list, so a refresh drops rows that no longer exist; later
        // pages are appended.
        if (pageNo == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // A page shorter than 10 is taken as the last one. Example: pages of 10, then 10, then 4.
        // The first two call loadMoreComplete and the third calls loadMoreEnd; pageNo ends at 4
        // and no more loads start automatically.
        if (list.size() < 10) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        pageNo++;
    }
}
