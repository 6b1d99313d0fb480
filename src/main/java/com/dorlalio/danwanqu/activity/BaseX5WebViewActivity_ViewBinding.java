/*
 * Binds the pb progress bar and the ll_web frame from a source view into a BaseX5WebViewActivity.
 * If either id is missing or has the wrong type, binding fails with the quoted field name. unbind
 * nulls both fields and the target, so calling it a second time throws IllegalStateException.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class BaseX5WebViewActivity_ViewBinding implements Unbinder {
    public BaseX5WebViewActivity target;

    @UiThread
    public BaseX5WebViewActivity_ViewBinding(BaseX5WebViewActivity target, View source) {
        this.target = target;

        target.pb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'pb'", ProgressBar.class);
        target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        BaseX5WebViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pb = null;
        target.llWeb = null;
    }
}
