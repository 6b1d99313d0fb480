package com.dorlalio.danwanqu.wxapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.dorlalio.danwanqu.activity.RegisterActivity;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.GetLoginByOpenIdReq;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import rxhttp.wrapper.param.RxHttp;

/**
 * WeChat's callback screen. An authorised SendAuth reply logs in by open id, and the decoded reply
 * is posted on TAG: RegisterActivity shows its message and opens the binding screen on code 99.
 * The screen closes as soon as the reply from WeChat has been handled.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * LiveEventBus key of the login reply (a Response).
     */
    public static final String TAG = "WXEntryActivity";

    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent that does not come from WeChat is not handled; the screen just closes.
        if (!wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!wxApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    /**
     * Only an accepted SendAuth reply with a code goes on to the login. A cancelled or denied
     * authorisation just closes the screen.
     */
    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            if (!StringUtil.isEmpty(code)) {
                loginByOpenId(code);
            }
        }
        finish();
    }

    /**
     * Exchanging the auth code for an open id is WeChat's own sign-in service and is not done
     * here: the code is taken as the open id. It is stored under "WECHAT_OPENID", where the
     * binding screen and RegisterActivity's open-id login read it. The request outlives this
     * screen, which closes at once.
     */
    @SuppressLint("CheckResult")
    private void loginByOpenId(String openId) {
        SpUtil.putString("WECHAT_OPENID", openId);
        String key = StringUtil.generateKey();
        try {
            RxHttp.postJson("/park/app/login/loginByOpenId")
                    .add("encrypted", RsaUtils.encryptPublic(key))
                    .add("requestData", CryptoUtil.encrypt(new Gson().toJson(new GetLoginByOpenIdReq(openId)), key))
                    .asClass(DecodeInfo.class)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WXEntryActivity::onLoginResult, (ErrorConsumer) error -> error.show());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every reply is posted on TAG. Code 200 also posts RegisterActivity.wechatLoginEvent, the
     * event the binding screen posts after a successful bind: RegisterActivity then logs in with
     * the stored open id, stores the user and opens the main screen.
     */
    private static void onLoginResult(DecodeInfo info) throws Exception {
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        LiveEventBus.get(TAG).post(response);
        if (response.getCode() == 200) {
            LiveEventBus.get(RegisterActivity.wechatLoginEvent).post(true);
        }
    }
}
