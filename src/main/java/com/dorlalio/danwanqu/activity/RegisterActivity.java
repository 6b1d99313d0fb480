/*
 * Runs a sign-in screen where the user logs in with an account and a verification code, or through
 * WeChat authorization. It also hides a triple-tap dialog for changing the server address. Each
 * request makes a fresh key, sends it RSA-encrypted next to a JSON payload encrypted with that
 * key, and passes the DecodeInfo reply to ResponseDecoder. LiveEventBus events drive the rest: a
 * code-sent event starts the resend countdown, WeChat events either open the binding screen or
 * start an openid login, and finish events close the screen. A successful login stores the user
 * through setUserInfo and finishes; onResume also leaves at once if a logged-in flag is saved.
 */
package com.dorlalio.danwanqu.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetLoginByOpenIdReq;
import com.dorlalio.danwanqu.bean.GetRegisterReq;
import com.dorlalio.danwanqu.wxapi.WXEntryActivity;

import com.rxjava.rxlife.RxLife;
import app.Constants;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.DialogUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.et_account)
    public TextInputEditText etAccount;
    @BindView(R.id.et_til_account)
    public TextInputLayout etTilAccount;
    @BindView(R.id.view_account)
    public View viewAccount;
    @BindView(R.id.et_verifycode)
    public EditText etVerifycode;
    @BindView(R.id.tv_get_verifycode)
    public TextView tvGetVerifycode;
    @BindView(R.id.view_verify)
    public View viewVerify;
    @BindView(R.id.et_pwd)
    public TextInputEditText etPwd;
    @BindView(R.id.et_til_pwd)
    public TextInputLayout etTilPwd;
    @BindView(R.id.view_pwd)
    public View viewPwd;
    @BindView(R.id.cb_agree_deal)
    public AppCompatCheckBox cbAgreeDeal;
    @BindView(R.id.tv_agree_deal)
    public TextView tvAgreeDeal;
    @BindView(R.id.btn_register)
    public Button btnRegister;
    @BindView(R.id.rl_input_pwd)
    public RelativeLayout rlInputPwd;
    @BindView(R.id.btn_jump)
    public Button btnJump;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.tv_show)
    public TextView tvShow;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;

    /**
     * Triple-tap state for the hidden view: clickCount counts taps whose gap from the previous tap
     * is at most clickInterval milliseconds, and lastClickTime holds the time of the previous tap.
     */
    public int clickCount = 0;
    public long lastClickTime = 0;
    public long clickInterval = 1000;

    /**
     * Event keys shared with other screens through LiveEventBus; initData registers an observer
     * for each of these three keys.
     */
    public static String verifyCodeSuccessEvent = "GET_VERTFYCODE_SUCCESS";
    public static String wechatLoginEvent = "WECHAT_LOGIN";
    public static String finishRegisterEvent = "FINISH_REGISTER_ACTIVITY";

    /**
     * Created lazily by showUrlDialog and reused afterwards; urlEdit is its address field and is
     * set only once the dialog exists.
     */
    public Dialog urlDialog = null;
    public EditText urlEdit;
    /**
     * Mirrors the agreement checkbox; register and loginWithWechat both return early with a toast
     * while it is false.
     */
    public boolean agreed = false;
    /**
     * Seconds left on the resend label; the runnable counts it down and sets it back to 60 when it
     * reaches zero.
     */
    public int countdown = 60;
    public Handler handler = new Handler();

    /**
     * Ticks once per second on handler. Starting from 60 it shows 60, 59 … 1 over sixty runs,
     * decrementing and reposting itself each time. The run that finds 0 restores the send label
     * and clickability and resets the count, so the label returns about 60 seconds after the first
     * tick.
     */
    public Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            if (countdown > 0) {
                tvGetVerifycode.setText(countdown + "s后可重新发送");
                countdown--;
                handler.postDelayed(this, 1000);
            } else {
                tvGetVerifycode.setText("发送验证码");
                tvGetVerifycode.setClickable(true);
                countdown = 60;
            }
        }
    };

    public IWXAPI wxApi;

    @Override
    public int initLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initData() {


        // 结束当前页面
        LiveEventBus.get("FINISH_TAG", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                if (s){
                    finish();
                }
            }
        });

        // 获取验证码成功的监听
        LiveEventBus.get(verifyCodeSuccessEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                if (s) {
                    // Posting the runnable shows the first countdown value at once. Changing the
                    // label text also blocks further requests, because onViewClicked only sends
                    // when the label shows its initial text.
                    handler.post(countdownRunnable);
                    tvGetVerifycode.setClickable(false);
                }
            }
        });

        // 微信授权登录
        LiveEventBus.get(WXEntryActivity.TAG, Response.class).observe(this, new Observer<Response>() {
            @Override
            public void onChanged(Response response) {
                // 微信授权回调
                ToastUtil.showLongToast(response.getMessage());

                // Code 99 from the authorization callback opens WechatBindingActivity; any other
                // code only shows its message.
                if (response.getCode() == 99) {
                    IntentHelper.startActivity(activity, WechatBindingActivity.class);
                }
            }
        });

        // 使用openid登录
        LiveEventBus.get(wechatLoginEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                if (s) {
                    // The openid is read from preferences, not carried by the event, so it must be
                    // stored under WECHAT_OPENID before wechatLoginEvent is posted.
                    String openId = SpUtil.getString2("WECHAT_OPENID");
                    loginByOpenId(openId);
                }
            }
        });

        // 结束当前页面
        LiveEventBus.get(finishRegisterEvent, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean s) {
                if (s) {
                    finish();
                }
            }
        });

    }

    @Override
    public void initView() {
        setmTitle("验证码登陆");
        initWechatApi();
    }

    public final void initWechatApi() {
        // The same app id string both creates the API object and registers it, and sendReq in
        // loginWithWechat goes through this registered instance.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field stays null until this bind call, so no code that touches the views
        // may run before it.
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops the countdown from writing to the label after the screen
        // is gone.
        handler.removeCallbacks(countdownRunnable);
        handler = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // 如果用户已经登录，跳转到主页面
        boolean isUserLogined = SpUtil.getBoolean2(this, "IS_USER_LOGINED");
        if (isUserLogined) {
            IntentHelper.startActivity(this, MainActivity.class);
            finish();

        }
    }

    @SuppressLint("CheckResult")
    public final void loginByOpenId(String openId) {
        String key = StringUtil.generateKey();
        RxHttpJsonParam builder = RxHttp.postJson("/park/app/login/loginByOpenId");
        builder.add("encrypted", RsaUtils.encryptPublic(key));
        builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(new GetLoginByOpenIdReq(openId)), key));

        builder.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(info -> {
                    handleOpenIdLoginResult(info);
                }, (ErrorConsumer) error -> {
                    error.show();
                });
    }

    /**
     * The code is compared as text against 99 and as a number against 200. A 99 reply leaves the
     * screen unchanged, and 200 saves the user and finishes. Any other code is dropped without a
     * message.
     */
    private void handleOpenIdLoginResult(DecodeInfo info) throws Exception {

        Response json = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        String s = String.valueOf(json.getCode());
        if ("99".equals(s)) {

        } else if (json.getCode() == 200) {
            setUserInfo(json, true);
            finish();
        }

    }

    /**
     * One handler serves the bound views and the five buttons of the server-address dialog;
     * showUrlDialog wires those buttons by hand because they are not in the annotation. A view
     * whose id matches no case is ignored.
     */
    @OnClick({R.id.cb_agree_deal, R.id.tv_get_verifycode, R.id.tv_agree_deal, R.id.btn_register, R.id.btn_jump, R.id.view
            , R.id.tv_show, R.id.iv_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wechat:
                loginWithWechat();
                break;
            case R.id.cb_agree_deal:
                // The flag is flipped and pushed back into the checkbox, so the value read by
                // register and loginWithWechat always matches what is shown.
                agreed = !agreed;
                cbAgreeDeal.setChecked(agreed);
                break;
            case R.id.tv_agree_deal:
                IntentHelper.startWithStrings(this, BaseX5WebViewActivity.class,
                        "http://dev.example/h5/privacyAgreement.html", "用户协议");
                break;
            // 获取验证码
            case R.id.tv_get_verifycode:
                // 只有在文本为初始值，才可以点击获取验证码
                if ("发送验证码".equals(tvGetVerifycode.getText().toString())) {
                    // Passes 3 as the second argument to BaseActivity.getVerifyCode; the
                    // reset-password screen passes 2 for the same call.
                    getVerifyCode(etAccount.getText().toString(), 3);
                }
                break;
            // 注册
            case R.id.btn_register:
                register();
                break;
            case R.id.tvCancel:
                urlDialog.dismiss();
                break;
            case R.id.tvDev:
                urlEdit.setText("http://dev.example/api/client");
                break;
            case R.id.tvTest:
                urlEdit.setText("http://192.168.25.157:9101/api/client");
                break;
            case R.id.tvRelease:
                urlEdit.setText("https://release.example/api/client");
                break;
            case R.id.tvOk:
                // The trimmed address replaces Constants.serviceUrl for the running app and is
                // also saved under LOCAL_SERVICES in preferences.
                Constants.serviceUrl = urlEdit.getText().toString().trim();
                SpUtil.putString("LOCAL_SERVICES", Constants.serviceUrl);
                urlDialog.dismiss();
                break;
            case R.id.tv_show:
                IntentHelper.startActivity(this, ShowRoleActivity.class);
                break;
            // 在间隔时间内连续点击三次，弹出修改服务地址的对话框
            case R.id.view:
                long now = System.currentTimeMillis();
                // The gap is measured from the previous tap, not from the first one. Taps at 0,
                // 800 and 1600 ms give counts 1, 2 and 3 and open the dialog, while a gap over
                // 1000 ms resets the count to 1. Further taps that stay within the gap call
                // showUrlDialog again.
                if (now - lastClickTime <= clickInterval) {
                    clickCount++;
                    if (clickCount >= 3) {
                        showUrlDialog();
                    }
                } else {
                    clickCount = 1;
                }
                lastClickTime = now;
                break;
        }
    }

    public final void showUrlDialog() {
        // Built only once; later calls reuse the same dialog, so urlEdit keeps the last typed text
        // rather than reloading serviceUrl.
        if (urlDialog == null) {
            View v = getLayoutInflater().inflate(R.layout.dialog_modify_url, null);
            urlDialog = DialogUtil.createPopupDialog(this, v);
            urlEdit = urlDialog.findViewById(R.id.etUrl);
            urlEdit.setText(Constants.serviceUrl);
            urlDialog.findViewById(R.id.tvDev).setOnClickListener(this::onViewClicked);
            urlDialog.findViewById(R.id.tvTest).setOnClickListener(this::onViewClicked);
            urlDialog.findViewById(R.id.tvRelease).setOnClickListener(this::onViewClicked);
            urlDialog.findViewById(R.id.tvCancel).setOnClickListener(this::onViewClicked);
            urlDialog.findViewById(R.id.tvOk).setOnClickListener(this::onViewClicked);
            // Back and outside taps cannot close the dialog; only the tvCancel and tvOk buttons
            // dismiss it.
            urlDialog.setCancelable(false);
            urlDialog.setCanceledOnTouchOutside(false);
        }

        urlDialog.show();
    }

    public final void loginWithWechat() {
        // The agreement must be accepted before any authorization request is sent.
        if (!agreed) {
            ToastUtil.showLongToast("请先阅读并同意《湾区双创用户服务协议》");
            return;
        }
        if (!wxApi.isWXAppInstalled()) {
            ToastUtil.showLongToast("您的设备未安装微信客户端");
        } else {
            SendAuth.Req req = new SendAuth.Req();
            // The scope asks for user-info authorization.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test";
            wxApi.sendReq(req);
        }
    }

    /**
     * Posts to the auth-code login endpoint. It checks the agreement first, then a non-empty
     * account, then a non-empty code, and stops with a toast at the first check that fails.
     */
    public final void register() {
        if (!agreed) {
            ToastUtil.showLongToast("请先阅读并同意《湾区双创用户服务协议》");
            return;
        }
        String accountNumber = etAccount.getText().toString();
        String verifyCode = etVerifycode.getText().toString();

        if (StringUtil.isEmpty(accountNumber)) {
            ToastUtil.showLongToast("请输入账号");
            return;
        }
        if (StringUtil.isEmpty(verifyCode)) {
            ToastUtil.showLongToast("请输入验证码");
            return;
        }

        String key = StringUtil.generateKey();
        GetRegisterReq getRegisterReq = new GetRegisterReq();

        getRegisterReq.setAccount(accountNumber);
        getRegisterReq.setCode(verifyCode);

        try {
            // Loading is shown before the request is built, and the success and error handlers
            // both hide it.
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson("/park/app/login/loginByAuthCode");
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getRegisterReq), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(
                            info -> {
                                handleAuthCodeLoginResult(info);
                            },
                            (ErrorConsumer) error -> {
                                handleLoginError(error);
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decoding can throw. The server message is toasted for every decoded reply, and only an
     * isSuccess reply saves the user and closes the screen.
     */
    private void handleAuthCodeLoginResult(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        ToastUtil.showLongToast(response.getMessage());

        if (response.isSuccess()) {
            setUserInfo(response, true);
            finish();
        }
    }

    /**
     * Hides the indicator before showing the error, matching the success path.
     */
    private void handleLoginError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }
}
