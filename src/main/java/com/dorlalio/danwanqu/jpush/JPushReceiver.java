/*
 * Handles push-connection callbacks: when the push channel connects it reads the registration ID
 * and the stored user phone, logs both, and binds the phone as the push alias if one is stored.
 * The tag, alias-result and notification-opened overrides only defer to the library base class.
 */
package com.dorlalio.danwanqu.jpush;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import app.util.LogUtil;
import app.util.SpUtil;

public class JPushReceiver extends JPushMessageReceiver {
    public static final String LOG_TAG = JPushReceiver.class.getSimpleName();

    @Override
    public void onConnected(Context context, boolean isConnected) {
        super.onConnected(context, isConnected);
        // The registration ID is read only for the log line below.
        String pushId = JPushInterface.getRegistrationID(context);
        String user_phone = SpUtil.getString3(context, "USER_PHONE");
        LogUtil.info(LOG_TAG, "极光PushId: " + pushId+"---"+user_phone);
        // Skipping an empty phone avoids binding a blank alias; the alias is set again on every
        // connect, with sequence 0 for each call.
        if (!TextUtils.isEmpty(user_phone)){
            JPushInterface.setAlias(context,0,user_phone);//设置别名(为用户手机号)
        }
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notifyMessage) {
        super.onNotifyMessageOpened(context, notifyMessage);
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
    }

}
