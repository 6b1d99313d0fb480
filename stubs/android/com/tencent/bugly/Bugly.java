// Stand-in for Tencent Bugly (the served SDK throws at start under Robolectric and reports to its own servers): keeps the settings, sends nothing.
package com.tencent.bugly;

import android.content.Context;

public class Bugly {
    public static String appId;
    public static boolean debug;

    public static void init(Context context, String appId, boolean isDebug) {
        Bugly.appId = appId;
        debug = isDebug;
    }
}
