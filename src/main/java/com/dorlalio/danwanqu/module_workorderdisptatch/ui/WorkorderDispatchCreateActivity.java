/*
 * Loads one work order by id, shows its details and photos, and lets the user pick a handler and
 * submit the dispatch. initView reads the id and sets up a three-column image grid. initData sends
 * the detail request 500 ms later and listens for HandlerBean events posted under TAG, which
 * replace handlerBean and the handler label. showDetail fills the views, keeps the response in rsp
 * (its type is passed on when picking a handler) and decides which button row is visible. Both
 * requests encrypt a fresh key with RsaUtils and the JSON body with CryptoUtil under that key, and
 * replies are decoded through ResponseDecoder.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_repairprocess.RepairProcessUtil;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderDetailReq;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderDetailRsp;
import com.dorlalio.danwanqu.module_workorderdisptatch.bean.HandlerBean;
import com.dorlalio.danwanqu.module_workorderdisptatch.bean.WorkorderDispatchReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.ImageListAdapter;
import app.dialog.preview.ImagePreview;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WorkorderDispatchCreateActivity extends BaseActivity {

    @BindView(R.id.tv_room_num)
    public TextView tvRoomNum;
    @BindView(R.id.tv_repair_type)
    public TextView tvRepairType;
    @BindView(R.id.tv_appointment_time)
    public TextView tvAppointmentTime;
    @BindView(R.id.tv_handler)
    public TextView tvHandler;
    @BindView(R.id.tv_repair_content)
    public TextView tvRepairContent;
    @BindView(R.id.recyclerView)
    public RecyclerView rvImage;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.btn_change)
    public Button btnChange;
    @BindView(R.id.btn_cancel)
    public Button btnCancel;
    @BindView(R.id.layout_change_btn)
    public LinearLayout layoutChangeBtn;
    @BindView(R.id.tv_tel)
    public TextView tvTel;
    @BindView(R.id.tv_reportMan)
    public TextView tvReportMan;
    /**
     * Work order id from the launching intent, 0 when the extra is absent; it is sent in both the
     * detail and the dispatch request.
     */
    private Integer id;
    private ImageListAdapter imageListAdapter;
    /**
     * Also the LiveEventBus key: a HandlerBean posted under this key reaches the observer
     * registered in initData.
     */
    public static final String TAG = "WorkorderDispatchCreateActivity";
    /**
     * Starts as an empty bean, so the commit check sees an empty name until a handler event
     * arrives; commit reads the name and id from here.
     */
    private HandlerBean handlerBean = new HandlerBean();
    /**
     * Non-null from the start so a tap on the handler label before the detail arrives still has an
     * object to call getType on; showDetail replaces it.
     */
    private GetRepairOrderDetailRsp rsp = new GetRepairOrderDetailRsp();

    @Override
    public int initLayout() {
        return R.layout.activity_workorder_dispatch_create;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click handlers to the window's decor view, so every other
        // method that touches a view relies on this having run.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("工单派发");
        // Falls back to 0 when no id extra was passed.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);

        initImage();
    }


    /**
     * Wraps each image URL from the adapter in a PictureInfo and opens the preview at the tapped
     * position; an empty list returns before anything is shown.
     */
    private void previewImage(BaseQuickAdapter adapter, View view, int position) {
        List<String> data = imageListAdapter.getData();
        if (data.isEmpty())
            return;

        List<PictureInfo> list = new ArrayList<>();
        for (String datum : data) {
            list.add(new PictureInfo(datum));
        }

        ImagePreview.show(getActivity(), list, position);
    }

    private void initImage() {
        // Guard keeps the grid and adapter from being rebuilt if initImage runs again.
        if (imageListAdapter != null)
            return;
        rvImage.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        rvImage.setNestedScrollingEnabled(false);
        imageListAdapter = new ImageListAdapter(new ArrayList<>());
        rvImage.setAdapter(imageListAdapter);

        imageListAdapter.setOnItemClickListener((adapter, view, position) -> {
            previewImage(adapter, view, position);
        });
    }

    @Override
    public void initData() {
        // The detail request starts 500 ms after initData; RxLife ties the timer to the activity
        // lifecycle, so it is dropped if the screen goes away first, and the callback runs on the
        // main thread.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe((Consumer<Long>) aLong -> delayRequestData(aLong));

        // Observer is bound to this activity's lifecycle, so events only update the views while it
        // is alive.
        LiveEventBus
                .get(TAG, HandlerBean.class)
                .observe(this, new Observer<HandlerBean>() {

                    @Override
                    public void onChanged(HandlerBean handlerBean) {
                        // The whole bean is swapped, so a later commit sends exactly the name and
                        // id of the last selection.
                        WorkorderDispatchCreateActivity.this.handlerBean = handlerBean;
                        tvHandler.setText(WorkorderDispatchCreateActivity.this.handlerBean.getHandlePersonName());
                    }
                });
    }

    private void showDetail(DecodeInfo decodeInfo) throws Exception {
        // Loading is hidden before decoding, so it is cleared even if decode or parse throws.
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(),
                decodeInfo.getRequestData());

        rsp = (GetRepairOrderDetailRsp) ResponseDecoder.parse(response.getData(), GetRepairOrderDetailRsp.class);

        tvAppointmentTime.setText(rsp.getAppointmentTime());
        tvRepairType.setText(RepairProcessUtil.getTypeName(rsp.getType()));
        tvRoomNum.setText(rsp.getPosition());
        tvRepairContent.setText(rsp.getContent());
        tvTel.setText(rsp.getPhone());
        tvReportMan.setText(rsp.getReportPersonName());
        // Photos arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two thumbnails; a
        // null or empty value leaves the grid unchanged.
        if (!TextUtils.isEmpty(rsp.getPhoto()))
            imageListAdapter.setList(Arrays.asList(rsp.getPhoto().split(",")));

        StringUtil.isEmpty(rsp.getPhoto());

        // Status 0 shows the commit row; any other status locks the handler label and hides both
        // button rows.
        if (rsp.getWorkOrderStatus() == 0) {
            layoutCommit.setVisibility(View.VISIBLE);
        } else {
            tvHandler.setEnabled(false);
            layoutCommit.setVisibility(View.GONE);
            layoutChangeBtn.setVisibility(View.GONE);
        }

        // Runs after the status check and overrides it: when the stored USER_ID equals the order's
        // handler id, the change row is shown and the commit row hidden whatever the status, e.g.
        // status 2 with a matching id still ends with the change row visible.
        if (SpUtil.getInt2(activity, "USER_ID") == rsp.getHandlePersonId()) {
            layoutChangeBtn.setVisibility(View.VISIBLE);
            layoutCommit.setVisibility(View.GONE);
            btnCancel.setText("未完成");
            btnChange.setText("已完成");
        } else {
            layoutChangeBtn.setVisibility(View.GONE);
        }


        // A non-empty server name overwrites the label, including one set earlier by a handler
        // event; handlerBean, which commit sends, is not touched here.
        if (!StringUtil.isEmpty(rsp.getHandlePersonName()))
            tvHandler.setText(rsp.getHandlePersonName());

    }

    private void onDetailError(ErrorInfo err) throws Exception {
        hideLoading();
        err.show();
    }

    private void requestData() {
        // A new random key for each request; only its RSA-encrypted form goes on the wire, and the
        // body is encrypted with it.
        String key = StringUtil.generateKey();
        GetRepairOrderDetailReq req = new GetRepairOrderDetailReq();
        req.setId(id);
        try {
            showLoading();
            RxHttpJsonParam httpRequestBuilder = RxHttp.postJson("/park/app/workOrder/view");
            // The generated key is sent encrypted, the request body is encrypted with that key
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            // The reply is read as DecodeInfo, whose two fields are handed to ResponseDecoder in
            // showDetail; failures go to onDetailError.
            httpRequestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) decodeInfo -> showDetail(decodeInfo), (ErrorConsumer) err -> onDetailError(err));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void delayRequestData(Long aLong) throws Exception {
        requestData();

    }

    /**
     * Sends the order id with the handler chosen via handlerBean, using the same key and
     * encryption scheme as requestData.
     */
    private void commit() {
        String key = StringUtil.generateKey();
        WorkorderDispatchReq req = new WorkorderDispatchReq();
        req.setId(id);
        req.setHandlePersonName(handlerBean.getHandlePersonName());
        req.setHandlePersonId(handlerBean.getHandlePersonId());
        LogUtil.debug("----", req.toString());
        try {
            showLoading();
            RxHttpJsonParam httpRequestBuilder = RxHttp.postJson("/park/app/workOrder/distribution");
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            httpRequestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) decodeInfo -> handleCommitResult(decodeInfo), (ErrorConsumer) err -> onCommitError(err));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The server message is toasted for every reply code; only 200 closes the screen, so any other
     * code leaves it open for another try.
     */
    private void handleCommitResult(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(),
                decodeInfo.getRequestData());
        ToastUtil.showLongToast(response.getMessage());
        if (response.getCode() == 200) {
            finish();
        }
    }

    private void onCommitError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }

    /**
     * Click entry point for the views bound in the ViewBinding class; ids without a case fall
     * through to default.
     */
    @OnClick({R.id.tv_handler, R.id.btn_other, R.id.btn_commit, R.id.btn_change, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_handler:
                // Opens SelectHandlerActivity with the order's repair type as its id extra, using
                // rsp, which may still be the empty initial response.
                IntentHelper.startWithId(this, SelectHandlerActivity.class, rsp.getType());
                break;
            case R.id.btn_commit:
                // Validation checks handlerBean, the same source the request takes the name and id
                // from.
                if (StringUtil.isEmpty(handlerBean.getHandlePersonName())) {
                    ToastUtil.showLongToast("请输入负责人");
                    return;
                }
                commit();
                break;
            case R.id.btn_cancel:
                // Closes the screen without any request.
                finish();
                break;
            default:
                break;
        }
    }
}
