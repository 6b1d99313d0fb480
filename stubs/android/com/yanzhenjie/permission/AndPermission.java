// Stand-in for AndPermission's com.yanzhenjie.permission.AndPermission: entry point of the runtime-permission request.
package com.yanzhenjie.permission;

import android.app.Activity;

import com.yanzhenjie.permission.option.Option;

/** AndPermission.with(activity).runtime().permission(...).onGranted(...).onDenied(...).start(). */
public final class AndPermission {
    private AndPermission() {
    }

    public static Option with(Activity activity) {
        return new Option(activity);
    }
}
