/*
 * A popup that inflates its layout at construction. The protected constructor passes a width and
 * height of zero to the base popup.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.view.View;

import com.dorlalio.danwanqu.R;

import razerdp.basepopup.BasePopupWindow;

public class ShowQrcodePopupWindow extends BasePopupWindow {

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_show_assets_remark);
    }

    protected ShowQrcodePopupWindow(Context context) {
        super(context, 0, 0);
        setContentView(onCreateContentView());

    }
}
