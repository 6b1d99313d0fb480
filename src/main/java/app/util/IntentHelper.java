/*
 * Starts activities with explicit Intents and puts parameters under a fixed set of extra keys. A
 * started screen reads its arguments with the same key constants. Every starter builds the Intent
 * for the given class, adds its extras and calls context.startActivity at once.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

/**
 * 用于维护activity 或 fragment之间调用以及参数传递的意图
 */
public class IntentHelper {
    /**
     * The key names are public and non-final, so reassigning one changes it for both sender and
     * receiver.
     */
    public static String accountExtra = "account";
    public static String pwdExtra = "pwd";
    public static String idExtra = "id";
    public static String stringExtra = "STRING";
    public static String string2Extra = "STRING2";
    public static String objectExtra = "OBJECT";
    public static String booleanExtra = "BOOLEAN";

    public static void startActivity(Context context, Class clazz) {
        startActivityWithBundle(context, clazz, null);
    }

    public static void startActivityWithBundle(Context context, Class clazz, Bundle bundle) {
        Intent intent = new Intent(context, clazz);
        // A null bundle starts the activity with no extras.
        if (bundle != null) intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWithAccount(Context context, Class clazz, String account, String pwd) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(IntentHelper.accountExtra, account);
        intent.putExtra(IntentHelper.pwdExtra, pwd);
        context.startActivity(intent);
    }

    public static void startWithId(Context context, Class clazz, Integer id) {
        Intent intent = new Intent(context, clazz);
        // Java overload resolution picks putExtra(String, Serializable) for an Integer argument,
        // so the value is stored as a boxed Integer.
        intent.putExtra(IntentHelper.idExtra, id);
        context.startActivity(intent);
    }

    public static void startWithObject(Context context, Class clazz, Serializable object) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(IntentHelper.objectExtra, object);
        context.startActivity(intent);
    }

    public static void startWithString(Context context, Class clazz, String sval) {
        Intent intent = new Intent(context, clazz);
        intent.putExtra(IntentHelper.stringExtra, sval);
        context.startActivity(intent);
    }

    public static void startWithStrings(Context context, Class clazz, String sval1, String sval2) {
        Intent intent = new Intent(context, clazz);
        // The second string goes under its own key, and startWithString fills only the first key.
        intent.putExtra(IntentHelper.stringExtra, sval1);
        intent.putExtra(IntentHelper.string2Extra, sval2);
        context.startActivity(intent);
    }
}
