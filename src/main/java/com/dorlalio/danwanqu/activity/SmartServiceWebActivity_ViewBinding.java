/*
 * Assigns SmartServiceWebActivity's webview field from the view with id webview and clears it
 * again in unbind, which throws if called twice.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SmartServiceWebActivity_ViewBinding implements Unbinder {
  public SmartServiceWebActivity target;

  public SmartServiceWebActivity_ViewBinding(SmartServiceWebActivity target, View source) {
    this.target = target;

    // Fails right away if the layout lacks a WebView with that id.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  public void unbind() {
    SmartServiceWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
