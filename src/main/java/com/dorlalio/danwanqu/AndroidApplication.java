/*
 * Sets up process-wide services when the app process starts, and offers helpers to sign the user
 * out. onCreate stores static references to the Application and its context, then initialises the
 * web-view SDK. It applies any locally saved service address, installs the crash handler, and
 * configures the HTTP layer, push and crash/upgrade reporting. The HTTP setup registers
 * addTokenParam, so every RxHttp request reads the stored token at assembly time. Login state
 * lives in SpUtil keys that clearUserData removes, so a later request carries no token.
 */
package com.dorlalio.danwanqu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.tencent.smtt.sdk.QbSdk;
import com.dorlalio.danwanqu.activity.MainActivity;
import com.dorlalio.danwanqu.activity.RegisterActivity;

import com.tencent.bugly.beta.Beta;
import app.Constants;
import app.util.CrashHandler;
import app.util.LogUtil;
import app.util.SpUtil;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.Param;
import rxhttp.wrapper.param.RxHttp;

import okhttp3.OkHttpClient;

public class AndroidApplication extends MultiDexApplication {
    public static volatile AndroidApplication instance;
    public static Context appContext;

    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        LogUtil.debug("onCreate----------------");
        // Both statics are assigned before super.onCreate and before any init call, so code
        // reached from those calls already sees them set.
        instance = this;
        appContext = getApplicationContext();
        super.onCreate();
        initX5Web();
        // A locally saved service address overrides the default one
        String services = SpUtil.getString2("LOCAL_SERVICES");
        if (!TextUtils.isEmpty(services)) Constants.serviceUrl = services;
        CrashHandler.getInstance().init(this);
        initHttpClient();
        initJPush();
        initCrashReport();
    }

    public static AndroidApplication getInstance() {
        if (instance == null) {
            synchronized (AndroidApplication.class) {
                if (instance == null) {
                    instance = new AndroidApplication();
                }
            }
        }
        return instance;
    }

    // Adds the stored user token to every outgoing request
    public static Param addTokenParam(Param params) throws Exception {
        String token = SpUtil.getString2("USER_TOKEN");
        // A null or empty stored token leaves params unchanged, so requests made while logged out
        // carry no token field at all.
        if (!TextUtils.isEmpty(token)) {
            params.add("token", token);
        }
        return params;
    }

    public final void initCrashReport() {
        // Upgrade checks start 1000 ms after init and repeat at most every 60 * 1000 = 60000 ms.
        // Upgrade dialogs are limited to MainActivity.
        Beta.autoInit = true;
        Beta.autoCheckUpgrade = true;
        Beta.initDelay = 1000;
        Beta.upgradeCheckPeriod = 60 * 1000;
        Beta.largeIconId = R.mipmap.ic_launcher;
        Beta.smallIconId = R.mipmap.ic_launcher;
        Beta.canShowUpgradeActs.add(MainActivity.class);
        com.tencent.bugly.Bugly.init(getApplicationContext(), "YOUR_APP_ID", false);
    }

    public final void initJPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
        // Integer.MAX_VALUE sets no practical cap on how many notifications stay in the tray.
        JPushInterface.setLatestNotificationNumber(getApplicationContext(), Integer.MAX_VALUE);
    }

    public final void initHttpClient() {
        // Connect and write time out after 1 minute and read after 2 minutes, so a slow response
        // can block a request for up to 2 minutes.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(2, TimeUnit.MINUTES)
                .writeTimeout(1, TimeUnit.MINUTES)
                .build();
        RxHttp.init(client);
        // The hook runs for each request assembled through RxHttp, which is how the token reaches
        // every call without callers adding it.
        RxHttp.setOnParamAssembly(AndroidApplication::addTokenParam);
    }

    public final void initX5Web() {
        // The callback only logs whether the X5 view initialised, and nothing waits on it. A false
        // result is logged and startup continues.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean result) {
                LogUtil.debug("onViewInitFinished----------------" + result);
            }

            @Override
            public void onCoreInitFinished() {
            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
        // These settings are passed after initX5Environment, in the same startup pass.
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }

    public void clearUserData() {
        // Removing USER_TOKEN also stops addTokenParam from attaching a token to later requests.
        SpUtil.remove2("USER_ACCOUNT");
        SpUtil.remove2("USER_TOKEN");
        SpUtil.remove2("USER_NAME");
        SpUtil.remove2("IS_USER_LOGINED");
    }

    public void logoutToLogin(Activity act) {
        clearUserData();
        // The calling activity is not finished here. The isToLogin extra asks RegisterActivity to
        // open in login mode.
        act.startActivity(new Intent(act, RegisterActivity.class).putExtra("isToLogin", true));
    }
}
