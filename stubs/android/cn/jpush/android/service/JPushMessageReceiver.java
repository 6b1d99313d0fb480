// Stand-in for JPush's cn.jpush.android.service.JPushMessageReceiver: turns a delivered intent into the callback the app overrides.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * Intents (register the subclass for action "cn.jpush.android.intent.RECEIVE_MESSAGE"); extra "type" picks the callback:
 * "connected" (boolean "connected") -> onConnected; "notification_opened" (String "msgId", int "notificationId",
 * String "title", String "content", String "extras" JSON) -> onNotifyMessageOpened; "alias_result" / "tag_result"
 * (int "sequence", int "errorCode", String "alias", String[] "tags") -> onAliasOperatorResult / onTagOperatorResult.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JPushStandIn";
    private static final String ACTION = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION.equals(intent.getAction())) {
            return;
        }
        String type = intent.getStringExtra("type");
        if ("connected".equals(type)) {
            onConnected(context, intent.getBooleanExtra("connected", false));
        } else if ("notification_opened".equals(type)) {
            NotificationMessage message = new NotificationMessage();
            message.msgId = intent.getStringExtra("msgId");
            message.notificationId = intent.getIntExtra("notificationId", 0);
            message.notificationTitle = intent.getStringExtra("title");
            message.notificationContent = intent.getStringExtra("content");
            message.notificationExtras = intent.getStringExtra("extras");
            onNotifyMessageOpened(context, message);
        } else if ("alias_result".equals(type)) {
            onAliasOperatorResult(context, operationResult(intent));
        } else if ("tag_result".equals(type)) {
            onTagOperatorResult(context, operationResult(intent));
        } else {
            Log.w(TAG, "unknown push intent type " + type);
        }
    }

    private static JPushMessage operationResult(Intent intent) {
        JPushMessage message = new JPushMessage();
        message.setSequence(intent.getIntExtra("sequence", 0));
        message.setErrorCode(intent.getIntExtra("errorCode", 0));
        message.setAlias(intent.getStringExtra("alias"));
        String[] tags = intent.getStringArrayExtra("tags");
        message.setTags(tags == null ? null : new LinkedHashSet<>(Arrays.asList(tags)));
        return message;
    }

    public void onConnected(Context context, boolean isConnected) {
    }

    /** By default opens the app's launcher screen, as tapping a notification does. */
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launch != null) {
            launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(launch);
        }
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
