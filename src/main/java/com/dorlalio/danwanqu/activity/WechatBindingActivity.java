/*
 * Binds a stored third-party open ID to a phone account after SMS code verification. Tapping the
 * code link calls getVerifyCode with the entered account; when
 * RegisterActivity.verifyCodeSuccessEvent carries true, the countdown starts and the link stops
 * taking taps. The bind button checks both inputs, sends an encrypted request with the open ID
 * saved under WECHAT_OPENID, and on a 200 reply posts wechatLoginEvent and closes the screen.
 */
package com.dorlalio.danwanqu.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.GetWechatBindReq;
import com.dorlalio.danwanqu.utils.CountDownTimerUtil;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.rxjava.rxlife.RxLife;
import rxhttp.wrapper.param.RxHttp;

public class WechatBindingActivity extends BaseActivity {


    @BindView(R.id.view)
    public View view;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.tv_show)
    public TextView tvShow;
    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.view_account)
    public View viewAccount;
    @BindView(R.id.et_account)
    public TextInputEditText etAccount;
    @BindView(R.id.et_til_account)
    public TextInputLayout etTilAccount;
    @BindView(R.id.rl_input_pwd)
    public RelativeLayout rlInputPwd;
    @BindView(R.id.view_pwd)
    public View viewPwd;
    @BindView(R.id.et_pwd)
    public TextInputEditText etPwd;
    @BindView(R.id.et_til_pwd)
    public TextInputLayout etTilPwd;
    @BindView(R.id.view_verify)
    public View viewVerify;
    @BindView(R.id.et_verifycode)
    public EditText etVerifycode;
    @BindView(R.id.tv_get_verifycode)
    public TextView tvGetVerifycode;
    @BindView(R.id.cb_agree_deal)
    public AppCompatCheckBox cbAgreeDeal;
    @BindView(R.id.tv_agree_deal)
    public TextView tvAgreeDeal;
    @BindView(R.id.btn_bind)
    public Button btnBind;
    @BindView(R.id.btn_jump)
    public Button btnJump;


    /**
     * Counts down on tvGetVerifycode after a code is sent; created in initView and cancelled in
     * onDestroy.
     */
    public CountDownTimerUtil countDownTimer;

    /**
     * Read from the inputs each time submitBinding runs.
     */
    public String verifyCode;
    public String phone;

    @Override
    public void initData() {
        // Listens on the same event key RegisterActivity uses, for this activity's lifetime; a
        // false value leaves the link clickable.
        LiveEventBus.get(RegisterActivity.verifyCodeSuccessEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                if (result) {
                    countDownTimer.start();
                    tvGetVerifycode.setClickable(false);
                }
            }
        });
    }

    @Override
    public void initView() {
        setmTitle("微信账号绑定");
        countDownTimer = new CountDownTimerUtil(this, tvGetVerifycode);

    }

    @OnClick({R.id.btn_bind, R.id.tv_get_verifycode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verifycode:
                // The account text is passed as entered, with no local check before requesting a
                // code.
                getVerifyCode(etAccount.getText().toString()
                        , 4
                );
                break;
            case R.id.btn_bind:
                submitBinding();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onDestroy() {
        // Cancelling before super stops the timer from updating tvGetVerifycode after the screen
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * An empty phone or code shows a toast and sends nothing. Otherwise the request is wrapped the
     * same way as the login: a fresh key encrypted by RsaUtils.encryptPublic goes in encrypted,
     * and the request JSON encrypted with that key goes in requestData. Errors are shown through
     * ErrorInfo.show, and RxLife ties the call to this activity; the disposable from subscribe is
     * not kept, which the lint suppression allows.
     */
    @SuppressLint("CheckResult")
    public final void submitBinding() {
        phone = etAccount.getText().toString();
        verifyCode = etVerifycode.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showLongToast("请输入账号");
            return;
        }
        if (StringUtil.isEmpty(verifyCode)) {
            ToastUtil.showLongToast("请输入验证码");
            return;
        }
        final String key = StringUtil.generateKey();
        GetWechatBindReq request = new GetWechatBindReq();
        request.setPhone(phone);
        request.setCode(verifyCode);
        request.setOpenId(SpUtil.getString2("WECHAT_OPENID"));
        RxHttp.postForm("/park/app/login/boundOpenId")
                .add("encrypted", RsaUtils.encryptPublic(key))
                .add("requestData", CryptoUtil.encrypt((new Gson().toJson(request)), key))
                .asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(info -> onBindResult(info), (ErrorConsumer) error -> error.show());

    }


    /**
     * Any code other than 200 returns silently with no message. A 200 reply is enough here, with
     * no isSuccess check, to post true on wechatLoginEvent and finish.
     */
    private void onBindResult(DecodeInfo info) throws Exception {
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        if (response.getCode() != 200) {
            return;
        }
        LiveEventBus.get(RegisterActivity.wechatLoginEvent).post(true);
        finish();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_wechat_binding;
    }
}
