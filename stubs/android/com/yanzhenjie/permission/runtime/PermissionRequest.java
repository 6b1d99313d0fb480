// Stand-in for AndPermission's com.yanzhenjie.permission.runtime.PermissionRequest: checks, asks the system, reports granted or denied.
package com.yanzhenjie.permission.runtime;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.yanzhenjie.permission.Action;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * start(): when every permission is already held, onGranted gets them all at once. Otherwise the
 * system is asked; on a FragmentActivity a headless fragment waits for the answer and then calls
 * onGranted (all held) or onDenied (the ones still missing). On any other Activity the request is
 * sent with ActivityCompat and onDenied gets the missing ones straight away.
 */
public class PermissionRequest {
    private static final int REQUEST_CODE = 0x5A1;

    private final Activity activity;
    private final List<String> permissions;
    private Action<List<String>> granted;
    private Action<List<String>> denied;

    public PermissionRequest(Activity activity, String... permissions) {
        this.activity = activity;
        this.permissions = permissions == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(permissions));
    }

    public PermissionRequest onGranted(Action<List<String>> granted) {
        this.granted = granted;
        return this;
    }

    public PermissionRequest onDenied(Action<List<String>> denied) {
        this.denied = denied;
        return this;
    }

    public void start() {
        List<String> missing = missing(activity, permissions);
        if (missing.isEmpty()) {
            deliver(missing);
            return;
        }
        String[] asked = missing.toArray(new String[0]);
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            if (!fm.isStateSaved() && !fm.isDestroyed()) {
                PermissionFragment fragment = new PermissionFragment();
                fragment.setRequest(this, asked);
                fm.beginTransaction().add(fragment, "permission-request-" + System.identityHashCode(this))
                        .commitAllowingStateLoss();
                return;
            }
        }
        ActivityCompat.requestPermissions(activity, asked, REQUEST_CODE);
        deliver(missing);
    }

    /** Called by the fragment once the system has answered. */
    void onAnswered() {
        deliver(missing(activity, permissions));
    }

    private void deliver(List<String> missing) {
        if (missing.isEmpty()) {
            if (granted != null) {
                granted.onAction(new ArrayList<>(permissions));
            }
        } else if (denied != null) {
            denied.onAction(missing);
        }
    }

    static List<String> missing(Context context, List<String> permissions) {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                result.add(permission);
            }
        }
        return result;
    }
}
