/*
 * Binds the scanner view and the flash TextView into ScanCodeActivity and forwards debounced
 * clicks on the flash view to its no-argument onViewClicked. unbind nulls the target first, then
 * both fields, then detaches the listener through the stored viewLight. A second unbind throws
 * because target is already null.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.dorlalio.danwanqu.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
    public ScanCodeActivity target;
    public View viewLight;

    public ScanCodeActivity_ViewBinding(final ScanCodeActivity scanCodeActivity, View view) {
        this.target = scanCodeActivity;
        scanCodeActivity.zxing = Utils.findRequiredViewAsType(view, R.id.zxing, "field 'zxing'", ZXingView.class);
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_light, "field 'tvLight' and method 'onViewClicked'");
        scanCodeActivity.tvLight = Utils.castView(findRequiredView, R.id.tv_light, "field 'tvLight'", TextView.class);
        this.viewLight = findRequiredView;
        // The clicked view is ignored, because the target method takes no arguments.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                scanCodeActivity.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ScanCodeActivity scanCodeActivity = this.target;
        if (scanCodeActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so a repeated unbind throws rather than touching cleared fields.
        this.target = null;
        scanCodeActivity.zxing = null;
        scanCodeActivity.tvLight = null;
        this.viewLight.setOnClickListener(null);
        this.viewLight = null;
    }
}
