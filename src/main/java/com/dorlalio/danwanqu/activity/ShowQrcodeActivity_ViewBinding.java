/*
 * Looks up the icon, name and code views in the given root and stores them in ShowQrcodeActivity.
 * Each lookup fails if its id is missing or the view has the wrong type. unbind nulls the target
 * and then the three fields, so a second call throws IllegalStateException. The screen registers
 * no click handlers, so there is nothing to detach.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class ShowQrcodeActivity_ViewBinding implements Unbinder {
    public ShowQrcodeActivity target;

    public ShowQrcodeActivity_ViewBinding(ShowQrcodeActivity showQrcodeActivity, View view) {
        this.target = showQrcodeActivity;
        showQrcodeActivity.ivIcon = Utils.findRequiredViewAsType(view, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        showQrcodeActivity.tvName = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tvName'", TextView.class);
        showQrcodeActivity.ivQrcode = Utils.findRequiredViewAsType(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    }

    @Override
    public void unbind() {
        ShowQrcodeActivity showQrcodeActivity = this.target;
        if (showQrcodeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        showQrcodeActivity.ivIcon = null;
        showQrcodeActivity.tvName = null;
        showQrcodeActivity.ivQrcode = null;
    }
}
