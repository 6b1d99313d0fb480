// Stand-in for AndPermission's com.yanzhenjie.permission.Action.
package com.yanzhenjie.permission;

/** A callback with one value, e.g. the list of granted or denied permissions. */
public interface Action<T> {
    void onAction(T data);
}
