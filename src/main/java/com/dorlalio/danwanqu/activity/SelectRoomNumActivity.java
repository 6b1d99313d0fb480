/*
 * Lets the user pick one room from a building tree fetched from the server and returns the choice
 * over LiveEventBus. initView reads the event key and a module type from the intent, picks the
 * matching endpoint, and sets up a SelectableAdapter. In that adapter, clicks expand or collapse
 * branches and select a single leaf. After 500 ms, initData shows the refresh spinner and calls
 * onRefresh, which posts an encrypted empty request, decrypts the reply and loads the area list.
 * Pull-to-refresh repeats the same request. The title-bar right action posts the selected leaf as
 * "id/name" under the caller's key and closes, or shows a toast if nothing is chosen.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.RepairArea;

import app.Constants;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.repair.RepairCategoryAdapter;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.park.core.widget.tree.SelectableAdapter;
import app.dialog.tree.SelectableItem;

import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class SelectRoomNumActivity extends BaseActivity {
    public SelectableAdapter<RepairArea, RepairCategoryAdapter.RepairCategoryHolder> adapter;
    /**
     * Key supplied by the caller through the intent; the selection is posted under this key.
     */
    public String eventKey;
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The currently selected leaf, or null; at most one leaf holds the selection because a new
     * pick deselects this one first.
     */
    public SelectableItem<RepairArea> selectableItem;
    public String type;
    /**
     * Default endpoint, kept when the type extra is empty or matches none of the switch cases.
     */
    public String buildingTreeUrl = "/park/app/index/getBuildingTree";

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
    public void initData() {
        // RxLife.as ties the timer to the activity's lifecycle, so a pending delay is disposed if
        // the activity ends first.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this)).subscribe((io.reactivex.functions.Consumer<Long>) aLong -> startRefresh(aLong));
    }

    private void startRefresh(Long aLong) throws Exception {
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void initView() {
        eventKey = getIntent().getStringExtra(IntentHelper.stringExtra);
        type = getIntent().getStringExtra(IntentHelper.string2Extra);
        // Each module has its own building tree endpoint.
        if (!StringUtil.isEmpty(type)) {
            switch (type) {
                case "报修":
                    buildingTreeUrl = "/park/app/workOrder/getBuildingTree";
                    break;
                case "访客":
                    buildingTreeUrl = "/park/app/visitor/getBuildingTree";
                    break;
                case "资产":
                    buildingTreeUrl = "/park/app/property/getBuildingTree";
                    break;
                default:
                    break;
            }
        }
        setmTitle("选择房间号");
        showTileRight();
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                SelectRoomNumActivity.this.onRefresh();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        RepairCategoryAdapter category1Adapter = new RepairCategoryAdapter();
        adapter = new SelectableAdapter<>(Collections.singletonList(category1Adapter), new ArrayList());
        adapter.setOnExpandChangeListener((isExpanded, holder) -> {
            if (holder != null) {
                // Rotates the row's icon to 90 degrees when expanded and back to 0 when collapsed;
                // no animation runs when the holder is null.
                holder.icon.animate().rotation(isExpanded ? 90.0f : 0.0f).start();
            }
        });
        adapter.setOnItemClickListener((item, holder) -> onItemClick(item, holder));
        recyclerView.setAdapter(adapter);
    }

    // Branches expand or collapse; a leaf becomes the single selected item.
    private boolean onItemClick(SelectableItem item, RepairCategoryAdapter.RepairCategoryHolder holder) {
        if (!item.isLeaf()) {
            adapter.setExpanded(!item.isExpanded(), holder);
        } else if (item != this.selectableItem) {
            SelectableItem<RepairArea> selectableItem = this.selectableItem;
            if (selectableItem != null) {
                selectableItem.setSelected(false);
            }
            item.setSelected(true);
            this.selectableItem = item;
            // The whole list is redrawn so both the previously selected row and the new one show
            // their state.
            adapter.notifyDataSetChanged();
        }
        return false;
    }

    public final void onRefresh() {
        // A new key for each request: it is RSA-encrypted with the public key and sent as
        // encrypted, while the JSON of an empty BaseReq is encrypted with that key and sent as
        // requestData.
        String key = StringUtil.generateKey();
        LogUtil.debug("------------------" + Constants.serviceUrl + buildingTreeUrl);
        // RxLife.asOnMain delivers results on the main thread within the activity's lifecycle; on
        // failure, showError stops the spinner and displays the error.
        RxHttp.postJson(buildingTreeUrl).add("encrypted", RsaUtils.encryptPublic(key)).add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), key)).asClass(DecodeInfo.class).subscribeOn(io()).observeOn(main()).as(RxLife.asOnMain(this)).subscribe((io.reactivex.functions.Consumer<DecodeInfo>) info -> onAreasLoaded(info), (ErrorConsumer) error -> showError(error));
    }

    private void onAreasLoaded(DecodeInfo info) throws Exception {
        // The reply has the same two-part shape, which ResponseDecoder turns back into a Response
        // before its data is parsed as a list of RepairArea.
        Response decode = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        List<RepairArea> areas = ResponseDecoder.parseList(decode.getData(), RepairArea.class);
        swipeRefreshLayout.setRefreshing(false);
        // Replaces the adapter's contents, so a refresh discards the previous tree.
        adapter.setData(areas);
    }

    private void showError(ErrorInfo error) throws Exception {
        swipeRefreshLayout.setRefreshing(false);
        error.show();
    }

    @Override
    public void onTileRightOnClick(View view) {
        // Only a selected leaf can be returned; branches never become selectableItem.
        if (selectableItem == null) {
            ToastUtil.showLongToast("请选择区域");
            return;
        }
        String id = selectableItem.getId();
        String name = selectableItem.getName();
        LogUtil.info(TAG, "id=" + id + "，name=" + name);
        // Posted as id and name joined by a slash; for example, id 12 and name A-101 post
        // "12/A-101".
        LiveEventBus.get(eventKey).post(id + "/" + name);
        finish();
    }
}
