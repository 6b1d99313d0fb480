/*
 * Shows one repair work order and lets the current user act on it. initView reads the order id and
 * list handle status from the intent and the user id and name from saved preferences, then sets up
 * the photo grid and the rating listener. initData waits 500 ms and then posts an encrypted detail
 * request. The decoded reply fills the text fields and photo grid and decides which buttons show.
 * The same encrypted post pattern serves two actions, submitting a rating and marking the order
 * done, and each closes the screen only when the server answers with code 200.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import app.ErrorConsumer;
import com.dorlalio.danwanqu.R;
import app.ResponseDecoder;
import app.ui.adapter.ImageListAdapter;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_repairprocess.RepairProcessUtil;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetEvaluateReq;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderDetailReq;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderDetailRsp;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import app.dialog.preview.ImagePreview;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 报事报修详情
 */
public class RepairProcessDetailActivity extends BaseActivity {

    @BindView(R.id.tv_room_num)
    public TextView tvRoomNum;
    @BindView(R.id.tv_repair_type)
    public TextView tvRepairType;
    @BindView(R.id.tv_appointment_time)
    public TextView tvAppointmentTime;
    @BindView(R.id.recyclerView)
    public RecyclerView rvImage;

    /**
     * Created once by initImage; the null check there keeps a second call from replacing the
     * adapter and its click listener.
     */
    private ImageListAdapter imageListAdapter;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.tv_repair_content)
    public TextView tvRepairContent;
    @BindView(R.id.ratingbar)
    public AppCompatRatingBar ratingbar;
    @BindView(R.id.rl_ratingbar)
    public RelativeLayout rlRatingbar;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.tv_tel)
    public TextView tvTel;
    @BindView(R.id.tv_reportMan)
    public TextView tvReportMan;

    //评分
    private Integer appraiseScore = 0;
    // 主键id
    private Integer id;

    /**
     * Handle status passed in by the list screen that opened this one, 0 when the extra is
     * missing; together with the handler id it decides whether the done button shows.
     */
    private Integer handleStatus;

    /**
     * Logged-in user's id from preferences, compared with the order's handler id in
     * showOrderDetail.
     */
    private Integer userId;

    /**
     * Logged-in user's name from preferences; the rating controls show only when it equals the
     * order's reporter name.
     */
    private String userName;

    @Override
    public int initLayout() {
        return R.layout.activity_repair_process_detail;
    }

    /**
     * btnCommit starts hidden and labelled as close; showOrderDetail may reveal it relabelled as
     * done, and onViewClicked picks its action by whichever label it carries.
     */
    @Override
    public void initView() {
        setmTitle("报事报修详情");
        btnCommit.setText("关闭");
        btnCommit.setVisibility(View.GONE);
        btnOther.setText("提交评价");
        btnOther.setBackgroundResource(R.drawable.shape_btn_commit);
        // Missing extras default to 0, so an id of 0 is sent if the caller passes none.
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
        handleStatus = getIntent().getIntExtra("handleStatus", 0);
        userId = SpUtil.getInt2(this, "USER_ID");
        userName = SpUtil.getString2("USER_NAME");

        LogUtil.debug(userName + "----" + userId);
        initImage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields from this activity's views and attaches onViewClicked to both
        // buttons; those fields are null until this runs.
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The 500 ms timer defers the detail request; RxLife ends the subscription with the
        // activity's lifecycle, so a closed screen gets no callback.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe((Consumer<Long>) aLong -> onInitDelayed(aLong));
    }

    private void initImage() {
        if (imageListAdapter != null) {
            return;
        }

        // Photos are laid out three per row.
        rvImage.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        // Nested scrolling is turned off so the grid does not take part in the outer page's
        // scrolling.
        rvImage.setNestedScrollingEnabled(false);
        imageListAdapter = new ImageListAdapter(new ArrayList<>());
        rvImage.setAdapter(imageListAdapter);

        imageListAdapter.setOnItemClickListener((adapter, view, position) -> onImageClick(adapter, view, position));

        ratingbar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Stars are rounded to a whole score for the evaluate request: a rating of 3.5
                // becomes 4, and 2.4 becomes 2.
                appraiseScore = Math.round(rating);
            }
        });
    }

    /**
     * Called on the main thread once the 500 ms timer fires.
     */
    private void onInitDelayed(Long aLong) throws Exception {
        requestData();
    }

    /**
     * Wraps every photo string in the adapter as a PictureInfo and opens the previewer at the
     * tapped position, so the index matches the grid order; an empty grid returns early.
     */
    private void onImageClick(BaseQuickAdapter adapter, View view, int position) {
        List<String> images = imageListAdapter.getData();
        if (images.isEmpty()) {
            return;
        }

        List<PictureInfo> info = new ArrayList<>();
        for (String image : images) {
            info.add(new PictureInfo(image));
        }

        ImagePreview.show(getActivity(), info, position);
    }

    /**
     * Sends the order id to the detail endpoint. A fresh key is made for each request: it is
     * encrypted with the RSA public key into "encrypted", and the JSON body is encrypted with that
     * key into "requestData". The reply reaches showOrderDetail or onRequestDataError on the main
     * thread, and both hide the loading indicator shown here.
     */
    private void requestData() {
        String key = StringUtil.generateKey();
        GetRepairOrderDetailReq req = new GetRepairOrderDetailReq();
        req.setId(id);
        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson("/park/app/workOrder/view");
            request.add("encrypted", RsaUtils.encryptPublic(key));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));

            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) info -> showOrderDetail(info), (ErrorConsumer) info -> onRequestDataError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showOrderDetail(DecodeInfo info) throws Exception {
        hideLoading();
        // The reply carries the same two fields; ResponseDecoder turns them back into a Response
        // whose data is parsed as the order. A null parse leaves every field empty.
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        GetRepairOrderDetailRsp order = (GetRepairOrderDetailRsp) ResponseDecoder.parse(rsp.getData(), GetRepairOrderDetailRsp.class);
        if (order == null) {
            return;
        }
        tvAppointmentTime.setText(order.getAppointmentTime());
        tvRepairType.setText(RepairProcessUtil.getTypeName(order.getType()));
        tvRoomNum.setText(order.getPosition());
        tvRepairContent.setText(order.getContent());
        tvStatus.setText(RepairProcessUtil.getStatus(order.getWorkOrderStatus()));
        tvTel.setText(order.getPhone());
        //报事人
        tvReportMan.setText(order.getReportPersonName());
        // The stored score sets the stars; a score of 0 is what the rating condition below treats
        // as not yet rated.
        ratingbar.setRating(order.getAppraiseScore().intValue());

        if (!TextUtils.isEmpty(order.getPhoto())) {
            // Photos arrive as one comma-separated string, so "a.jpg,b.jpg" fills two cells. An
            // empty or null string leaves the grid's earlier list in place.
            String[] photos = order.getPhoto().split(",");
            imageListAdapter.setList(Arrays.asList(photos));
        }

        //处理人为当前用户时显示完成按钮
        if (order.getHandlePersonId().equals(userId) && handleStatus == 1) {
            btnCommit.setVisibility(View.VISIBLE);
            btnCommit.setText("已完成");
        }

        //报事人为当前用户且未评分时显示评价
        if (order.getReportPersonName().equals(userName) && order.getWorkOrderStatus() == 2 && order.getAppraiseScore() == 0) {
            btnOther.setVisibility(View.VISIBLE);
            rlRatingbar.setVisibility(View.VISIBLE);
        } else {
            // Otherwise the submit button is hidden; the rating row's visibility is not changed
            // here.
            btnOther.setVisibility(View.GONE);
            rlRatingbar.setEnabled(true);
        }
    }

    /**
     * Hides the loading indicator and lets ErrorInfo present the failure; the screen stays open
     * with empty fields.
     */
    private void onRequestDataError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * Both buttons share this handler. btnCommit's action is chosen by its current label, so the
     * texts set in initView and showOrderDetail must match these cases exactly; any other label
     * does nothing.
     */
    @OnClick({R.id.btn_commit, R.id.btn_other})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_commit:
                switch (btnCommit.getText().toString()) {
                    case "关闭":
                        finish();
                        break;
                    case "已完成":
                        finishWorkOrder();
                        break;
                }
                break;
            case R.id.btn_other:
                evaluate();
                break;
        }
    }

    /**
     * Posts the order id and the rounded star score to the evaluate endpoint, encrypted the same
     * way as requestData. The score is still 0 if the user never touched the stars.
     */
    private void evaluate() {
        String key = StringUtil.generateKey();

        GetEvaluateReq req = new GetEvaluateReq();
        req.setId(id);
        req.setAppraiseScore(appraiseScore);

        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson("/park/app/workOrder/evaluate");
            request.add("encrypted", RsaUtils.encryptPublic(key));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));

            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) info -> onEvaluateSuccess(info), (ErrorConsumer) info -> onEvaluateError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The server message is shown whatever the code; only code 200 closes the screen, so a
     * rejected rating can be sent again.
     */
    private void onEvaluateSuccess(DecodeInfo info) throws Exception {
        hideLoading();
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        ToastUtil.showLongToast(rsp.getMessage());
        if (rsp.getCode() == 200) {
            finish();
        }
    }

    /**
     * The screen stays open so the user can retry the rating.
     */
    private void onEvaluateError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }

    /**
     * Posts only the order id to the statement endpoint to mark the order done, using the same
     * per-request key encryption.
     */
    private void finishWorkOrder() {
        String key = StringUtil.generateKey();
        BaseIdReq req = new BaseIdReq();
        req.setId(id);
        try {
            showLoading();
            RxHttpJsonParam request = RxHttp.postJson("/park/app/workOrder/statement");
            request.add("encrypted", RsaUtils.encryptPublic(key));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));

            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) info -> onFinishWorkOrderSuccess(info), (ErrorConsumer) info -> onFinishWorkOrderError(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onFinishWorkOrderSuccess(DecodeInfo info) throws Exception {
        hideLoading();
        Response rsp = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // Only 200 confirms and closes. Other codes leave the screen open and show the server message.
        if (rsp.getCode() == 200) {
            ToastUtil.showLongToast("提交成功！");
            finish();
        } else {
            ToastUtil.showLongToast(rsp.getMessage());
        }
    }

    /**
     * The done button stays visible, so the user can try again.
     */
    private void onFinishWorkOrderError(ErrorInfo info) throws Exception {
        hideLoading();
        info.show();
    }
}
