/*
 * Shows a paged, searchable list of properties from the server and lets the user mark rows, then
 * hands the whole list back as JSON on commit. A timer in initData starts the first refresh.
 * Refresh, load-more, search and clear all go through request, which encrypts the JSON body with a
 * fresh key and sends that key RSA-encrypted alongside it. Replies reach onPropertyListLoaded or
 * onRequestError only while their sequence number is still the latest, and page advances only on
 * success. Selection changes posted by the adapter on the event bus are copied onto every row with
 * the same id.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SelectPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetPropertyInfoReq;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;

import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class SelectPropertyActivity extends BaseActivity {
    public static final String TAG = SelectPropertyActivity.class.getSimpleName();

    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rv)
    public RecyclerView rv;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;

    /**
     * Created in initView over propertyInfos, so it must exist before initData's event observer or
     * the timed refresh touch it.
     */
    public SelectPropertyAdapter adapter;
    /**
     * Always the next page to fetch. It is reset to 1 by refresh, search and clear, and raised only after
     * a successful load.
     */
    private int page = 1;//查询页数
    /** Only the reply to the latest list request is applied. */
    private int listRequestSeq;

    /**
     * Replaced in initView by the intent extra. Each loaded page is checked against it by NFC code
     * so that rows already chosen elsewhere come back marked as selected.
     */
    private List<PropertyInfo> sharedPropertyInfos = new ArrayList<>();//这个模块可能需要获取已经选择的数据
    private List<PropertyInfo> propertyInfos = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_select_property;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The first load waits 500 ms and then runs on the main thread. RxLife ties the timer to
        // this activity's lifecycle, so it is dropped if the screen goes away first.
        Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this))
                .subscribe(this::refreshAfterDelay);

        LiveEventBus
                .get(SelectPropertyAdapter.TAG, PropertyInfo.class)
                .observe(this, new Observer<PropertyInfo>() {
                    @Override
                    public void onChanged(PropertyInfo s) {
                        // Ids are compared with Objects.equals, so two null ids also match. Every
                        // matching row takes the new isSelect value, and then the whole list is
                        // redrawn.
                        for (PropertyInfo model : adapter.getData()) {
                            if (Objects.equals(s.getId(), model.getId())) {
                                model.setIsSelect(s.getIsSelect());
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void initView() {
        setmTitle("选择资产");
        // This is an unchecked cast of whatever Serializable list the caller put under
        // objectExtra.
        sharedPropertyInfos = (List<PropertyInfo>) getIntent().getSerializableExtra(IntentHelper.objectExtra);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setNestedScrollingEnabled(false);
        adapter = new SelectPropertyAdapter(this, propertyInfos);
        rv.setAdapter(adapter);
        initRefreshLayout();
        initLoadMore();
    }

    private void initRefreshLayout() {
        sfl.setOnRefreshListener(this::onRefresh);
    }

    private void initLoadMore() {
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::onLoadMore);
        // paging options of the adapter's load-more module
        adapter.getLoadMoreModule().setAutoLoadMore(true);
        // This lets load-more fire even when the first page is too short to fill the screen.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(true);
    }

    private void onLoadMore() {
        // Load-more stops any visible refresh spinner, so only one progress indicator shows.
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        request();
    }

    private void onRefresh() {
        sfl.setRefreshing(true);
        // Load-more stays off while a refresh is in flight, so reaching the list bottom cannot
        // request a later page mid-refresh. Both reply handlers turn it back on.
        adapter.getLoadMoreModule().setEnableLoadMore(false);
        page = 1;
        request();
    }

    private void request() {
        // A new key is made for every request and is used to encrypt only this one body.
        String key = StringUtil.generateKey();

        GetPropertyInfoReq businessRequest = new GetPropertyInfoReq();
        businessRequest.setPageNo(page);
        // The number is taken before sending. If search is tapped twice, giving seq 3 and 4, a
        // late reply to 3 fails the check and is ignored.
        final int seq = ++listRequestSeq;
        businessRequest.setSearchName(etSearch.getText().toString());

        // If encryption or request setup throws, the error is only printed and neither reply
        // handler runs.
        try {
            String encrypted = RsaUtils.encryptPublic(key);
            RxHttpJsonParam post = RxHttp.postJson(SpaceAppointmentUtil.selectSharedPropertyList);
            post.add("encrypted", encrypted);
            //加入参数
            post.add("requestData", CryptoUtil.encrypt(new Gson().toJson(businessRequest), key));

            //请求
            post.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(info -> {
                        if (seq == listRequestSeq) onPropertyListLoaded(info);
                    }, (ErrorConsumer) error -> {
                        if (seq == listRequestSeq) onRequestError(error);
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The timer's tick value is not used. The method exists only to fit the subscribe callback
     * shape.
     */
    private void refreshAfterDelay(Long aLong) throws Exception {
        onRefresh();
    }

    private void onPropertyListLoaded(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        // The reply carries its own encrypted key and data, which are decoded and then parsed into
        // PropertyInfo rows.
        List<PropertyInfo> list = ResponseDecoder.parseList(
                ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData()).getData(),
                PropertyInfo.class);

        for (PropertyInfo model : sharedPropertyInfos) {
            for (PropertyInfo model1 : list) {
                // Pre-selection matches on NFC code, while the event bus updates in initData match
                // on id.
                if (model1.getNfcCode().equals(model.getNfcCode())) {
                    model1.setIsSelect(1);
                }
            }
        }

        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Page 1 replaces the list, as after a refresh, search or clear. Any later page is
        // appended.
        if (page == 1) {
            adapter.setList(list);
        } else {
            adapter.addData(list);
        }
        // a page with fewer than 10 items is the last one
        if (list.size() < 10) {
            // For example, a reply of 7 rows ends paging, while 10 rows leave load-more ready for
            // the next page.
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
        // Because this is the only place page moves, a failed load retries the same page number.
        page++;
    }

    private void onRequestError(ErrorInfo errorInfo) throws Exception {
        sfl.setRefreshing(false);
        adapter.getLoadMoreModule().setEnableLoadMore(true);
        // Marking the load as failed lets the load-more footer offer a retry.
        adapter.getLoadMoreModule().loadMoreFail();
        errorInfo.show();
    }

    @OnClick({R.id.iv_search, R.id.iv_clear, R.id.btn_other, R.id.btn_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                // Search restarts at page 1. The current search text is read inside request.
                page = 1;
                request();
                break;
            case R.id.iv_clear:
                // The text is emptied first, so the reload that follows asks for the unfiltered
                // list from page 1.
                etSearch.setText("");
                page = 1;
                request();
                break;
            case R.id.btn_commit:
                // The posted JSON holds every loaded row with its isSelect flag, not only the
                // selected rows.
                List<PropertyInfo> data = adapter.getData();
                LiveEventBus
                        .get(TAG)
                        .post(new Gson().toJson(data));

                finish();
                break;
        }
    }
}
