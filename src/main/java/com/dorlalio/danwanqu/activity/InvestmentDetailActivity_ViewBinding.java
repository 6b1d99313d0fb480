/*
 * Looks up InvestmentDetailActivity's title label, time label and WebView as required views and
 * stores them in its fields. No click listeners are attached. unbind nulls those three fields and
 * throws if called again after target has been cleared.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class InvestmentDetailActivity_ViewBinding implements Unbinder {
  public InvestmentDetailActivity target;

  public InvestmentDetailActivity_ViewBinding(InvestmentDetailActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    InvestmentDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.webView = null;
  }
}
