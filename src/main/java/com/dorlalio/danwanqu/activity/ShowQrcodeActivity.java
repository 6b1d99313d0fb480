/*
 * Shows the user's pass code. initView fills the name from stored preferences, and 500 ms into
 * initData the code is requested. The request encrypts an empty BaseReq with a per-call key that
 * is itself RSA-encrypted, the same scheme the room picker uses. The reply is decoded into a
 * Response whose data is read as a string path. With code 200, that path is appended to the stored
 * PIC_URL base and loaded into ivQrcode with Glide, circle-cropped; other codes leave the image as
 * it was.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.AndroidApplication;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.rxjava.rxlife.RxLife;

import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;

public class ShowQrcodeActivity extends BaseActivity {
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.iv_qrcode)
    public ImageView ivQrcode;
    @BindView(R.id.tv_name)
    public TextView tvName;

    @Override
    public int initLayout() {
        return R.layout.activity_show_qrcode;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        // The delay runs under RxLife.as, so it is dropped if the activity goes away before 500 ms
        // pass.
        io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS).subscribeOn(io()).observeOn(main()).as(RxLife.as(this)).subscribe((io.reactivex.functions.Consumer<Long>) aLong -> onDelayElapsed(aLong));
    }

    private void onDelayElapsed(Long aLong) throws Exception {
        requestQrcode();
    }

    @Override
    public void initView() {
        setmTitle("我的一码通");
        this.tvName.setText(SpUtil.getString2("USER_NAME"));
    }

    public final void requestQrcode() {
        // The loading indicator stays up until the success or error handler hides it.
        showLoading();
        String key = StringUtil.generateKey();
        RxHttp.postJson("/park/app/appUser/codePass").add("encrypted", RsaUtils.encryptPublic(key)).add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), key)).asClass(DecodeInfo.class).subscribeOn(io()).observeOn(main()).as(RxLife.as(this)).subscribe((io.reactivex.functions.Consumer<DecodeInfo>) decodeInfo -> showQrcode(decodeInfo), (ErrorConsumer) error -> showError(error));
    }

    private void showQrcode(DecodeInfo decodeInfo) throws Exception {
        // Hidden before decoding, so the indicator is already down if decoding then fails.
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
        // Parsed before the code check, so the string conversion runs even for a non-200 response.
        String data = (String) ResponseDecoder.parse(response.getData(), String.class);
        if (response.getCode() == 200) {
            // Glide is given the application context, so the load isn't tied to this activity;
            // icon_no_image shows both while loading and if the load fails.
            Glide.with(AndroidApplication.getAppContext()).load(SpUtil.getString2("PIC_URL") + data).apply(RequestOptions.circleCropTransform()).placeholder(R.drawable.icon_no_image).error(R.drawable.icon_no_image).into(this.ivQrcode);
        }
    }

    private void showError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }
}
