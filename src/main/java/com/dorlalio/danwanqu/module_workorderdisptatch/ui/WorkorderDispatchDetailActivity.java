/*
 * Read-only screen that loads one work order by id and shows its details, photos, handler and
 * rating. initView reads the id and sets up a three-column image grid, initData sends the detail
 * request 500 ms later, and showDetail fills the views from the decoded reply. The request
 * encrypts a fresh key with RsaUtils and the JSON body with CryptoUtil under that key. The button
 * and layout fields are bound but no click handling or visibility switching is done in this class.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.PictureInfo;
import com.dorlalio.danwanqu.module_repairprocess.RepairProcessUtil;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderDetailReq;
import com.dorlalio.danwanqu.module_repairprocess.bean.GetRepairOrderDetailRsp;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.ImageListAdapter;
import app.dialog.preview.ImagePreview;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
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

public class WorkorderDispatchDetailActivity extends BaseActivity {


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
     * Bound container around the rating bar; only the bar itself is updated in showDetail.
     */
    @BindView(R.id.rl_ratingbar)
    public RelativeLayout rlRatingbar;
    /**
     * Id from the launching intent, 0 when absent; it is the only field the detail request
     * carries.
     */
    private Integer id;
    private ImageListAdapter imageListAdapter;
    /**
     * Shows the appraisal score, left at its layout default when the reply has no score.
     */
    @BindView(R.id.ratingbar)
    public AppCompatRatingBar ratingbar;

    @Override
    public int initLayout() {
        return R.layout.activity_workorder_dispatch_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds fields to the window's decor view; the view code below assumes it has run.
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setmTitle("工单详情");
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);

        initImage();
    }

    /**
     * Wraps each image URL in a PictureInfo and opens the preview at the tapped position; nothing
     * happens when the list is empty.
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
        // Keeps the grid and adapter from being rebuilt on a repeated call.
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
        // Delays the detail request by 500 ms; RxLife drops the timer if the activity's lifecycle
        // ends first, and the callback runs on the main thread.
        Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe((Consumer<Long>) aLong -> delayRequestData(aLong));
    }

    private void showDetail(DecodeInfo decodeInfo) throws Exception {
        // Hidden before decoding so the loading state clears even when decode or parse throws.
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(),
                decodeInfo.getRequestData());

        // Held in a local variable: nothing else here reads the reply after the views are filled.
        GetRepairOrderDetailRsp rsp = (GetRepairOrderDetailRsp) ResponseDecoder.parse(response.getData(), GetRepairOrderDetailRsp.class);

        tvAppointmentTime.setText(rsp.getAppointmentTime());
        tvRepairType.setText(RepairProcessUtil.getTypeName(rsp.getType()));
        tvRoomNum.setText(rsp.getPosition());
        tvRepairContent.setText(rsp.getContent());
        tvTel.setText(rsp.getPhone());
        tvReportMan.setText(rsp.getReportPersonName());
        // Set unconditionally, unlike the create screen; a null name shows as empty text.
        tvHandler.setText(rsp.getHandlePersonName());
        // Comma-separated photo URLs, e.g. "a.jpg,b.jpg" gives two thumbnails; null or empty keeps
        // the grid empty.
        if (!TextUtils.isEmpty(rsp.getPhoto()))
            imageListAdapter.setList(Arrays.asList(rsp.getPhoto().split(",")));
        // intValue drops any fraction, so a score of 4.5, if the type carries one, shows as 4
        // stars.
        if (rsp.getAppraiseScore() != null)
            ratingbar.setRating(rsp.getAppraiseScore().intValue());
    }

    private void onDetailError(ErrorInfo err) throws Exception {
        hideLoading();
        err.show();
    }

    private void requestData() {
        // Fresh random key per request, sent only in RSA-encrypted form and used to encrypt the
        // JSON body.
        String key = StringUtil.generateKey();
        GetRepairOrderDetailReq req = new GetRepairOrderDetailReq();
        req.setId(id);
        try {
            showLoading();
            RxHttpJsonParam httpRequestBuilder = RxHttp.postJson("/park/app/workOrder/view");
            // The generated key is sent encrypted, the request body is encrypted with that key
            httpRequestBuilder.add("encrypted", RsaUtils.encryptPublic(key));
            httpRequestBuilder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
            // The reply is read as DecodeInfo and decoded in showDetail; errors go to
            // onDetailError.
            httpRequestBuilder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe((Consumer<DecodeInfo>) decodeInfo -> showDetail(decodeInfo), (ErrorConsumer) err -> onDetailError(err));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer's tick value is not used; the method only starts the request.
     */
    private void delayRequestData(Long aLong) throws Exception {
        requestData();

    }

}
