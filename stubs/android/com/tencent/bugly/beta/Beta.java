// Stand-in for Tencent Bugly's upgrade settings: the values the app sets; no upgrade check is made.
package com.tencent.bugly.beta;

import java.util.ArrayList;
import java.util.List;

public class Beta {
    public static boolean autoInit;
    public static boolean autoCheckUpgrade;
    public static long initDelay;
    public static long upgradeCheckPeriod;
    public static int largeIconId;
    public static int smallIconId;
    public static List<Class<? extends android.app.Activity>> canShowUpgradeActs = new ArrayList<>();
}
