/*
 * Runs a forgot-password screen. The user enters an account and requests a verification code
 * through BaseActivity.getVerifyCode with type 2, then submits the code together with a new
 * password. resetPassword sends these three values in the same key-wrapped envelope the login
 * screen uses. A successful decoded reply passes the account and new password to LoginActivity
 * before this screen finishes, and a failed request hides the loading indicator and shows the
 * error.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

import com.rxjava.rxlife.RxLife;
import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.StringUtil;
import app.util.ToastUtil;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class ResetPasswordActivity extends BaseActivity {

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
    @BindView(R.id.rl_input_pwd)
    public RelativeLayout rlInputPwd;
    @BindView(R.id.btn_confirm)
    public Button btnConfirm;
    @BindView(R.id.view)
    public View view;

    @Override
    public int initLayout() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setmTitle("忘记密码");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView field stays null until this call, and both click paths read etAccount,
        // so it must run before any click is handled.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_get_verifycode, R.id.btn_confirm})
    public void onViewClicked(View view) {
        // This screen has no resend countdown or label check, so each tap on the code button that
        // passes the debouncer sends a new request.
        switch (view.getId()) {
            case R.id.tv_get_verifycode:
                // 发送验证码
                getVerifyCode(etAccount.getText().toString(), 2);
                break;
            case R.id.btn_confirm:
                // 重置密码
                resetPassword();
                break;
        }
    }

    /**
     * A new key is made for each request. It goes RSA-encrypted under "encrypted", and the account,
     * code and new password JSON go under "requestData" encrypted with that same key. Unlike the
     * login screen, nothing is checked for emptiness before sending.
     */
    public final void resetPassword() {
        String key = StringUtil.generateKey();
        GetRegisterReq getRegisterReq = new GetRegisterReq();

        getRegisterReq.setAccount(etAccount.getText().toString());
        getRegisterReq.setCode(etVerifycode.getText().toString());
        getRegisterReq.setPassword(etPwd.getText().toString());

        // Exceptions thrown while encrypting are caught here and only printed; in that case
        // nothing is sent and neither handler runs.
        try {
            showLoading();
            RxHttpJsonParam builder = RxHttp.postJson("/park/app/login/resetPassword");
            builder.add("encrypted", RsaUtils.encryptPublic(key));
            builder.add("requestData", CryptoUtil.encrypt(new Gson().toJson(getRegisterReq), key));
            builder.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(
                            info -> {
                                handleResetResult(info);
                            },
                            (ErrorConsumer) error -> {
                                handleResetError(error);
                            }
                    );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The server message is toasted for every decoded reply. On success, the account and password
     * are read from the fields again at this moment, so the values passed to LoginActivity are
     * whatever the fields hold when the reply arrives.
     */
    private void handleResetResult(DecodeInfo info) throws Exception {
        hideLoading();
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        ToastUtil.showLongToast(response.getMessage());

        if (response.isSuccess()) {
            IntentHelper.startWithAccount(this, LoginActivity.class, etAccount.getText().toString(), etPwd.getText().toString());
            finish();
        }
    }

    /**
     * Hides the indicator before showing the error, the same order as the success path.
     */
    private void handleResetError(ErrorInfo error) throws Exception {
        hideLoading();
        error.show();
    }
}
