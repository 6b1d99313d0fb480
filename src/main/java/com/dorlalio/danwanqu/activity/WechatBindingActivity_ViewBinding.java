/*
 * Binds the views of a WechatBindingActivity layout into the activity's fields and wires two click
 * handlers, then releases all of it in unbind. The constructor looks up each required view by id
 * in the source view and casts it to the field's type. The verification-code text and the bind
 * button are also kept in this object's own fields, so unbind can later detach their listeners.
 * unbind may run once: it clears the target reference and every bound field, then removes both
 * listeners.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorlalio.danwanqu.R;

public class WechatBindingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bindings are live; unbind sets it to null and uses that null to refuse a
     * second call.
     */
    public WechatBindingActivity target;
    /**
     * Kept as a plain View, separate from the activity field, so unbind can remove its click
     * listener after the activity field is cleared.
     */
    public View tvGetVerifycodeView;
    public View btnBindView;

    public WechatBindingActivity_ViewBinding(WechatBindingActivity target, View source) {
        this.target = target;

        View view = source;
        // findRequiredView throws when the id is absent from the layout, and the quoted
        // description names the field in that error.
        target.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
        target.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'etAccount'", TextInputEditText.class);
        target.etTilAccount = Utils.findRequiredViewAsType(view, R.id.et_til_account, "field 'etTilAccount'", TextInputLayout.class);
        target.viewAccount = Utils.findRequiredView(view, R.id.view_account, "field 'viewAccount'");
        target.etVerifycode = Utils.findRequiredViewAsType(view, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
        // One lookup serves both the typed field and the listener, so the cast and the click
        // handler act on the same view.
        tvGetVerifycodeView = Utils.findRequiredView(view, R.id.tv_get_verifycode, "field 'tvGetVerifycode' and method 'onClick'");
        target.tvGetVerifycode = Utils.castView(tvGetVerifycodeView, R.id.tv_get_verifycode, "field 'tvGetVerifycode'", TextView.class);

        // Both this view and the bind button call the same target.onClick, so the activity has to
        // tell them apart by the view's id.
        tvGetVerifycodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.viewVerify = Utils.findRequiredView(view, R.id.view_verify, "field 'viewVerify'");
        target.rlInputPwd = Utils.findRequiredViewAsType(view, R.id.rl_input_pwd, "field 'rlInputPwd'", RelativeLayout.class);
        target.etPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
        target.etTilPwd = Utils.findRequiredViewAsType(view, R.id.et_til_pwd, "field 'etTilPwd'", TextInputLayout.class);
        target.viewPwd = Utils.findRequiredView(view, R.id.view_pwd, "field 'viewPwd'");
        target.cbAgreeDeal = Utils.findRequiredViewAsType(view, R.id.cb_agree_deal, "field 'cbAgreeDeal'", AppCompatCheckBox.class);
        target.tvAgreeDeal = Utils.findRequiredViewAsType(view, R.id.tv_agree_deal, "field 'tvAgreeDeal'", TextView.class);
        btnBindView = Utils.findRequiredView(view, R.id.btn_bind, "field 'btnBind' and method 'onClick'");
        target.btnBind = Utils.castView(btnBindView, R.id.btn_bind, "field 'btnBind'", Button.class);

        btnBindView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        target.tvShow = Utils.findRequiredViewAsType(view, R.id.tv_show, "field 'tvShow'", TextView.class);
        target.btnJump = Utils.findRequiredViewAsType(view, R.id.btn_jump, "field 'btnJump'", Button.class);
        target.ivWechat = Utils.findRequiredViewAsType(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
    }

    @Override
    public void unbind() {
        WechatBindingActivity target = this.target;
        // A second unbind throws here, before anything is touched, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.view = null;
        target.tvTips = null;
        target.etAccount = null;
        target.etTilAccount = null;
        target.viewAccount = null;
        target.etVerifycode = null;
        target.tvGetVerifycode = null;
        target.viewVerify = null;
        target.rlInputPwd = null;
        target.etPwd = null;
        target.etTilPwd = null;
        target.viewPwd = null;
        target.cbAgreeDeal = null;
        target.tvAgreeDeal = null;
        target.btnBind = null;
        target.tvShow = null;
        target.btnJump = null;
        target.ivWechat = null;

        // The views may outlive the activity's fields, so their listeners, which capture target,
        // are removed explicitly.
        tvGetVerifycodeView.setOnClickListener(null);
        tvGetVerifycodeView = null;
        btnBindView.setOnClickListener(null);
        btnBindView = null;
    }
}
