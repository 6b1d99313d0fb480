/*
 * A centred popup that collects a remark. Cancel dismisses it. Confirm posts the typed text on the
 * event bus under the fixed key "ShowAssetsRemarkPopupWindow" and dismisses, but on empty input it
 * shows a toast and stays open. Only observers of that exact key receive the text.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;

import app.util.StringUtil;
import app.util.ToastUtil;

import razerdp.basepopup.BasePopupWindow;

public class ShowAssetsRemarkPopupWindow extends BasePopupWindow {
    public Button cancelButton;
    public Button confirmButton;
    public EditText remarkEdit;

    public ShowAssetsRemarkPopupWindow(Context context) {
        super(context);
        setContentView(onCreateContentView());
        cancelButton = (Button) findViewById(R.id.cancel);
        confirmButton = (Button) findViewById(R.id.confirm);
        remarkEdit = (EditText) findViewById(R.id.remark);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = remarkEdit.getText().toString();
                // Empty text shows a long toast and keeps the popup open; nothing is posted.
                if (StringUtil.isEmpty(str)){
                    ToastUtil.showLongToast("备注不能为空");
                }else{
                    // The key is the class's simple name as a literal, so observers must use the
                    // same string.
                    LiveEventBus.get("ShowAssetsRemarkPopupWindow").post(str);
                    dismiss();
                }

            }
        });
        setPopupGravity(Gravity.CENTER);
    }

    public View onCreateContentView() {
        return createPopupById(R.layout.popup_show_assets_remark);
    }
}
