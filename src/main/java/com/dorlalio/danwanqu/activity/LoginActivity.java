/*
 * Login screen that either skips straight to MainActivity or logs in one of five fixed accounts
 * from the numbered buttons. onCreate finishes a duplicate launcher start. initView hides the
 * password row and calls loadIntentData, which fills the account and password fields from intent
 * extras and moves on to MainActivity if the stored login flag is set. quickLogin posts an
 * encrypted login-by-code request. onLoginResponse decodes the reply and passes a successful one
 * to setUserInfo, while onLoginError and non-200 codes show a message. The register and
 * forgot-password links open their own screens.
 */
package com.dorlalio.danwanqu.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetRegisterReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;

import com.rxjava.rxlife.ObservableLife;
import com.rxjava.rxlife.RxLife;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.tv_tips)
    public TextView tvTips;
    @BindView(R.id.et_account)
    public TextInputEditText etAccount;
    @BindView(R.id.et_til_account)
    public TextInputLayout etTilAccount;
    @BindView(R.id.view_account)
    public View viewAccount;
    @BindView(R.id.et_pwd)
    public TextInputEditText etPwd;
    @BindView(R.id.et_til_pwd)
    public TextInputLayout etTilPwd;
    @BindView(R.id.view_pwd)
    public View viewPwd;
    @BindView(R.id.tv_register)
    public TextView tvRegister;
    @BindView(R.id.tv_forget_pwd)
    public TextView tvForgetPwd;
    @BindView(R.id.btn_login)
    public Button btnLogin;
    @BindView(R.id.tv_switch)
    public TextView tvSwitch;
    @BindView(R.id.view)
    public View view;
    @BindView(R.id.iv_wechat)
    public ImageView ivWechat;
    @BindView(R.id.iv_alipay)
    public ImageView ivAlipay;
    @BindView(R.id.et_verifycode)
    public EditText etVerifycode;
    @BindView(R.id.tv_get_verifycode)
    public TextView tvGetVerifycode;
    @BindView(R.id.view_verify)
    public View viewVerify;
    @BindView(R.id.rl_input_pwd)
    public RelativeLayout rlInputPwd;
    @BindView(R.id.tv_welcome_tips)
    public TextView tvWelcomeTips;
    @BindView(R.id.btn_1)
    public Button btn1;
    @BindView(R.id.btn_2)
    public Button btn2;
    @BindView(R.id.btn_3)
    public Button btn3;
    @BindView(R.id.btn_4)
    public Button btn4;
    @BindView(R.id.btn_5)
    public Button btn5;
    /**
     * Values from the intent extras, left null when the caller sent none.
     */
    public String account;
    public String password;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // a launcher start while the app is already running just returns to the existing task
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action.equals(Intent.ACTION_MAIN)) {
                finish();
            }
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setmTitle("登录");
        rlInputPwd.setVisibility(View.GONE);
        loadIntentData();
    }

    public final void quickLogin(String account, String pwd) {
        String key = StringUtil.generateKey();
        // The request carries the account and a fixed code; nothing is read from the input fields
        // here.
        GetRegisterReq user = new GetRegisterReq();
        user.setAccount(account);
        user.setCode("0000");

        // Exceptions thrown while building or encrypting the request are printed rather than
        // passed on.
        try {
            showLoading();
            // the key is sent encrypted, the request body is encrypted with that key
            RxHttpJsonParam httpRequest = RxHttp.postJson("/park/app/login/loginByAuthCode");
            httpRequest.add("encrypted", RsaUtils.encryptPublic(key));
            httpRequest.add("requestData", CryptoUtil.encrypt(new Gson().toJson(user), key));
            ObservableLife observable = (ObservableLife) httpRequest.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this));
            // Both callbacks run on the main thread and hide the loading indicator first.
            observable.subscribe((io.reactivex.functions.Consumer<DecodeInfo>) this::onLoginResponse, (ErrorConsumer) this::onLoginError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadIntentData() {
        Intent intent = getIntent();
        account = intent.getStringExtra(IntentHelper.accountExtra);
        password = intent.getStringExtra(IntentHelper.pwdExtra);

        // Empty or missing extras leave the fields as they are.
        if (!TextUtils.isEmpty(account)) {
            etAccount.setText(account);
        }
        if (!TextUtils.isEmpty(password)) {
            etPwd.setText(password);
        }

        // This check comes after the fields are filled, so they are set even when the screen is
        // about to be left.
        boolean isLogin = SpUtil.getBoolean2(this, "IS_USER_LOGINED");

        if (isLogin) {
            IntentHelper.startActivity(this, MainActivity.class);
            // finish removes this screen from the back stack, so pressing Back in MainActivity
            // does not return to login.
            finish();
        }
    }


    private void onLoginError(ErrorInfo errorInfo) throws Exception {
        hideLoading();
        errorInfo.show();
    }

    private void onLoginResponse(DecodeInfo decodeInfo) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());

        LogUtil.debug("--------", String.valueOf(response.getCode()));

        // Any code other than 200 shows the server message. A 200 reply is applied only when
        // isSuccess is true; otherwise nothing is shown.
        if (response.getCode() != 200) {
            ToastUtil.showLongToast(response.getMessage());
        } else if (response.isSuccess()) {
            setUserInfo(response, true);
        }
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_pwd, R.id.btn_login, R.id.iv_wechat, R.id.iv_alipay,
            R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5})
    public void onViewClicked(View view) {
        // Each numbered button logs in a different fixed account through quickLogin, while the two
        // links open other screens.
        switch (view.getId()) {
            case R.id.tv_register:
                IntentHelper.startActivity(this, RegisterActivity.class);
                break;
            case R.id.tv_forget_pwd:
                IntentHelper.startActivity(this, ResetPasswordActivity.class);
                break;
            case R.id.btn_1:
                quickLogin("10000000000", "123456");

                break;
            case R.id.btn_2:
                quickLogin("13800138001", "123456");
                break;
            case R.id.btn_3:
                quickLogin("13800138002", "123456");
                break;
            case R.id.btn_4:
                quickLogin("13800138003", "123456");
                break;
            case R.id.btn_5:
                quickLogin("13800138004", "123456");
                break;
            default:
                break;
        }

    }

}
