/*
 * Shows one visitor invitation, loaded by the id passed in the intent. From this screen the user
 * can close it, preview its QR code, share it to a WeChat mini program, or ask the server to send
 * the invitation by message. initView reads the id. initData waits 500 ms and then calls
 * requestData; it also sets up the WeChat API. Both server calls follow the same scheme. A fresh
 * key is generated and sent RSA-encrypted as "encrypted", and the JSON body is encrypted with that
 * key and sent as "requestData". The DecodeInfo reply is decoded on the main thread. The detail
 * reply is stored in rsp, which the QR preview and the WeChat share both read, and both do nothing
 * while rsp is still null.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseIdReq;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteDetailReq;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteDetailRes;
import com.dorlalio.danwanqu.widget.MyHorizontalImageTextView;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.dialog.preview.ImagePreview;
import app.lib.common.util.BitmapUtil;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

/**
 * 访客邀请详情
 */
public class VisitorInviteDetailActivity extends BaseActivity {

    @BindView(R.id.tv_room_num)
    public TextView tvRoomNum;
    @BindView(R.id.tv_visitorName)
    public TextView tvVisitorName;
    @BindView(R.id.tv_visitorPhone)
    public TextView tvVisitorPhone;
    @BindView(R.id.tv_beginTime)
    public TextView tvBeginTime;
    @BindView(R.id.tv_endTime)
    public TextView tvEndTime;
    @BindView(R.id.tv_visit_content)
    public TextView tvVisitContent;
    @BindView(R.id.btn_other)
    public Button btnOther;
    @BindView(R.id.btn_commit)
    public Button btnCommit;
    @BindView(R.id.layout_commit)
    public LinearLayout layoutCommit;
    @BindView(R.id.iv_qrcode)
    public ImageView ivQrcode;
    @BindView(R.id.itv_share_wechat)
    public MyHorizontalImageTextView itvShareWechat;
    @BindView(R.id.itv_share_message)
    public MyHorizontalImageTextView itvShareMessage;
    @BindView(R.id.tv_plate)
    public TextView tvPlate;
    @BindView(R.id.tv_company)
    public TextView tvCompany;
    /**
     * The invitation id read from the intent, or 0 if the extra is missing. It is sent in both the
     * detail request and the message-share request.
     */
    private Integer id;
    private IWXAPI api;
    /**
     * Stays null until loadVisitorDetail succeeds. onClick and wechatshare check it before they
     * use it.
     */
    private GetVisitorInviteDetailRes rsp;

    @Override
    public int initLayout() {
        return R.layout.activity_visitor_invite_detail;
    }


    /**
     * Success callback of requestData, running on the main thread. The reply is decoded using its
     * encrypted key and its payload, and the decoded data is then parsed into
     * GetVisitorInviteDetailRes. If this method throws, RxJava passes the exception to the error
     * consumer that requestData registered.
     */
    private void loadVisitorDetail(DecodeInfo info) throws Exception {
        hideLoading();
        //数据解密
        GetVisitorInviteDetailRes rsp = ResponseDecoder.parse(
                ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData(),
                GetVisitorInviteDetailRes.class);
        // The reply is stored before the views are filled, so the click handlers can use it as
        // soon as this method returns.
        this.rsp = rsp;
        tvVisitorName.setText(rsp.getName());
        tvVisitContent.setText(rsp.getVisitPurpose());
        tvBeginTime.setText("开始时间：" + rsp.getBeginTime());
        tvEndTime.setText("结束时间：" + rsp.getEndTime());
        tvRoomNum.setText(rsp.getVisitRoom());
        tvVisitorPhone.setText("手机号：" + rsp.getPhone());
        // An empty enterprise is shown as "空" rather than as a blank after the label. The plate
        // number below follows the same rule.
        String ent = StringUtil.isEmpty(rsp.getVisitEnterprise()) ? "空" : rsp.getVisitEnterprise();
        tvCompany.setText("拜访企业：" + ent);

        String plate = StringUtil.isEmpty(rsp.getLicensePlateNumber()) ? "空" : rsp.getLicensePlateNumber();
        tvPlate.setText("车牌号：" + plate);

        // The image URL is the stored "PIC_URL" prefix followed by the QR code value. The
        // application context ties the load to the app rather than to this activity. A failed load
        // shows icon_no_image, the same icon used as the placeholder.
        Glide.with(AndroidApplication.getAppContext())
                .load(SpUtil.getString2("PIC_URL") + rsp.getQrCode())
                .placeholder(R.drawable.icon_no_image)
                .error(R.drawable.icon_no_image)
                .into(ivQrcode);

    }

    //错误信息返回
    private void onLoadDetailFailed(ErrorInfo info) throws Exception {
        // The loading indicator is hidden before the error is shown.
        hideLoading();
        info.show();
    }


    private void initWechatApi() {
        // wechatshare relies on this api instance, both for the check that WeChat is installed and
        // for sending the request.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    //访客消息分享
    private void messageShare() {
        // Each call generates its own key, so the message-share request and the detail request
        // never share key material.
        String siKey = StringUtil.generateKey();
        try {
            showLoading();
            // The body carries only the invite id, wrapped in BaseIdReq. The reply is awaited on
            // the io scheduler and delivered on the main thread. RxLife disposes the subscription
            // when the activity ends.
            RxHttpJsonParam request = RxHttp.postJson("/park/app/visitor/messageShare");
            request.add("encrypted", RsaUtils.encryptPublic(siKey));
            Gson gson = new Gson();
            String json = gson.toJson(new BaseIdReq(id));
            String reqData = CryptoUtil.encrypt(json, siKey);
            request.add("requestData", reqData);
            ((ObservableLife) request.asClass(DecodeInfo.class).subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
            ).subscribe((Consumer<DecodeInfo>)
                            info -> onShareMessageSucceeded(info),
                    (ErrorConsumer) info -> onShareMessageFailed(info));
        } catch (Exception e) {
            // Exceptions thrown while the request is being built are only printed, and neither
            // callback runs in that case.
            e.printStackTrace();
        }
    }


    /**
     * 请求数据
     */
    private void requestData() {
        // Same encryption scheme as messageShare. Here the body is a GetVisitorInviteDetailReq
        // that carries the id taken from the intent.
        String siKey = StringUtil.generateKey();
        GetVisitorInviteDetailReq req = new GetVisitorInviteDetailReq();
        req.setId(id);

        try {
            showLoading();

            //加密
            RxHttpJsonParam request = RxHttp.postJson("/park/app/visitor/view");
            request.add("encrypted", RsaUtils.encryptPublic(siKey));
            Gson gson = new Gson();
            String json = gson.toJson(req);

            String reqData = CryptoUtil.encrypt(json, siKey);
            request.add("requestData", reqData);

            ((ObservableLife) request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
            ).subscribe((Consumer<DecodeInfo>)
                            info -> loadVisitorDetail(info),
                    (ErrorConsumer) info -> onLoadDetailFailed(info));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timer value is ignored; this method only lets the delayed tick trigger requestData.
     */
    private void onDelayedLoad(Long tick) throws Exception {
        requestData();
    }

    /**
     * The first detail request is sent after a 500 ms timer. The timer is bound to the activity's
     * lifecycle, so closing the screen within that delay cancels the request.
     */
    @Override
    public void initData() {
        ((ObservableLife) io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
        ).subscribe((Consumer<Long>) tick -> onDelayedLoad(tick));

        // The WeChat API is set up at once, while the timer is still pending.
        initWechatApi();
    }

    @Override
    public void initView() {
        // On this screen the commit button is relabelled "关闭", and onClick makes it close the
        // activity.
        setmTitle("访客邀请详情");
        btnCommit.setText("关闭");
        id = getIntent().getIntExtra(IntentHelper.idExtra, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and wires the @OnClick handler through
        // VisitorInviteDetailActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btn_commit, R.id.iv_qrcode, R.id.itv_share_wechat, R.id.itv_share_message})
    public void onClick(View view) {
        // Each case matches one of the four ids listed in @OnClick.
        switch (view.getId()) {
            case R.id.btn_commit:
                finish();
                break;

            case R.id.iv_qrcode:
                // The preview runs only once the detail has loaded and a QR code is present. It
                // receives the raw qrCode value, without the PIC_URL prefix that Glide adds.
                if (rsp != null && !StringUtil.isEmpty(rsp.getQrCode()))
                    ImagePreview.show(getActivity(), rsp.getQrCode());
                break;

            case R.id.itv_share_wechat:
                wechatshare();
                break;

            case R.id.itv_share_message:
                messageShare();
                break;
        }
    }

    //消息分享结果
    private void onShareMessageSucceeded(DecodeInfo info) throws Exception {
        // The share counts as sent only when the decoded code is 200. Any other code closes the
        // loading indicator without a message.
        hideLoading();
        if (ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getCode() == 200) {
            ToastUtil.showLongToast("发送成功");

        }

    }

    //微信分享

    @SuppressLint("UseCompatLoadingForDrawables")
    private void wechatshare() {
        // The install check comes first, so a missing WeChat client gets a toast even before the
        // details have loaded.
        if (!api.isWXAppInstalled()) {
            ToastUtil.showShortToast("您还未安装微信客户端");
            return;
        }
        // 详情尚未加载完成
        if (rsp == null) {
            // Returns silently when the details have not loaded yet, because the share needs the
            // invite id and the room from rsp.
            return;
        }
        String inviteId = rsp.getId() + "";
        String token = SpUtil.getString2("USER_TOKEN");
        WXMiniProgramObject wxMiniProgramObject = new WXMiniProgramObject();
        wxMiniProgramObject.webpageUrl = "https://visitor-share.example";
        wxMiniProgramObject.miniprogramType = 0;
        wxMiniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        // The mini-program path passes the invite id and the stored USER_TOKEN as query values.
        wxMiniProgramObject.path = "/pages/index/index?id=" + inviteId + "&&token=" + token;         //小程序页面路径；
        WXMediaMessage msg = new WXMediaMessage(wxMiniProgramObject);
        // The visited room text is used as both the title and the description of the shared card.
        msg.title = rsp.getVisitRoom();                    // 小程序消息title
        msg.description = rsp.getVisitRoom();               // 小程序消息desc
        // The thumbnail is the app icon drawable, converted to a bitmap and then to bytes.
        msg.thumbData = BitmapUtil.bitmapToBytes(BitmapUtil.drawableToBitmap(getDrawable(R.mipmap.icon_app_logo)));                      // 小程序消息封面图片

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Using the current time in milliseconds gives each share request its own transaction tag.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        // WXSceneSession sends the card to a chat rather than to the timeline.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }

    //错误信息返回

    private void onShareMessageFailed(ErrorInfo info) throws Exception {
        // Handles a failed message share in the same way as a failed detail load.
        hideLoading();
        info.show();
    }


}
