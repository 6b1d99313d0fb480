/*
 * Connects RegisterActivity's annotated fields and click handler to the inflated views, and undoes
 * that later. The constructor looks up each view by id with ButterKnife's required finders, which
 * fail if a view is missing or of the wrong type, and assigns it to the activity. The eight
 * clickable views get a debouncing listener that forwards to onViewClicked, and each is also kept
 * here. unbind clears the activity fields and detaches those listeners, and it works only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, which makes a second unbind throw.
     */
    public RegisterActivity target;

    /**
     * Kept only so unbind can remove the click listeners of these eight views after the activity
     * fields are cleared.
     */
    public View tvGetVerifycodeView;
    public View cbAgreeDealView;
    public View tvAgreeDealView;
    public View btnRegisterView;
    public View btnJumpView;
    public View viewView;
    public View tvShowView;
    public View ivWechatView;

    /**
     * The description string given to each finder appears in the exception message when that
     * lookup fails.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
        this.target = target;

        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", TextInputEditText.class);
        target.etTilAccount = Utils.findRequiredViewAsType(source, R.id.et_til_account, "field 'etTilAccount'", TextInputLayout.class);
        target.viewAccount = Utils.findRequiredView(source, R.id.view_account, "field 'viewAccount'");
        target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
        // Reused for each clickable view: it is fetched untyped, cast to the field type, saved for
        // unbind, and then given a listener.
        View view;
        view = Utils.findRequiredView(source, R.id.tv_get_verifycode, "field 'tvGetVerifycode' and method 'onViewClicked'");
        target.tvGetVerifycode = Utils.castView(view, R.id.tv_get_verifycode, "field 'tvGetVerifycode'", TextView.class);
        tvGetVerifycodeView = view;
        // DebouncingOnClickListener drops a click that comes too soon after another before calling
        // doClick. Each listener passes the clicked view, and onViewClicked switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.viewVerify = Utils.findRequiredView(source, R.id.view_verify, "field 'viewVerify'");
        target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
        target.etTilPwd = Utils.findRequiredViewAsType(source, R.id.et_til_pwd, "field 'etTilPwd'", TextInputLayout.class);
        target.viewPwd = Utils.findRequiredView(source, R.id.view_pwd, "field 'viewPwd'");
        view = Utils.findRequiredView(source, R.id.cb_agree_deal, "field 'cbAgreeDeal' and method 'onViewClicked'");
        target.cbAgreeDeal = Utils.castView(view, R.id.cb_agree_deal, "field 'cbAgreeDeal'", AppCompatCheckBox.class);
        cbAgreeDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agree_deal, "field 'tvAgreeDeal' and method 'onViewClicked'");
        target.tvAgreeDeal = Utils.castView(view, R.id.tv_agree_deal, "field 'tvAgreeDeal'", TextView.class);
        tvAgreeDealView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btn_register, "field 'btnRegister'", Button.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlInputPwd = Utils.findRequiredViewAsType(source, R.id.rl_input_pwd, "field 'rlInputPwd'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_jump, "field 'btnJump' and method 'onViewClicked'");
        target.btnJump = Utils.castView(view, R.id.btn_jump, "field 'btnJump'", Button.class);
        btnJumpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // This view stays a plain View, so no cast is made; its taps feed the triple-tap counter
        // in onViewClicked.
        view = Utils.findRequiredView(source, R.id.view, "field 'view' and method 'onViewClicked'");
        target.view = view;
        viewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_show, "field 'tvShow' and method 'onViewClicked'");
        target.tvShow = Utils.castView(view, R.id.tv_show, "field 'tvShow'", TextView.class);
        tvShowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wechat, "field 'ivWechat' and method 'onViewClicked'");
        target.ivWechat = Utils.castView(view, R.id.iv_wechat, "field 'ivWechat'", ImageView.class);
        ivWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies target to a local and clears the field before anything else, so a repeated call
        // fails on the null check instead of clearing twice.
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's view fields releases its references to the views.
        target.tvTips = null;
        target.etAccount = null;
        target.etTilAccount = null;
        target.viewAccount = null;
        target.etVerifycode = null;
        target.tvGetVerifycode = null;
        target.viewVerify = null;
        target.etPwd = null;
        target.etTilPwd = null;
        target.viewPwd = null;
        target.cbAgreeDeal = null;
        target.tvAgreeDeal = null;
        target.btnRegister = null;
        target.rlInputPwd = null;
        target.btnJump = null;
        target.view = null;
        target.tvShow = null;
        target.ivWechat = null;

        // Removing each listener drops its reference to target, which would otherwise keep the
        // activity reachable from these views.
        tvGetVerifycodeView.setOnClickListener(null);
        tvGetVerifycodeView = null;
        cbAgreeDealView.setOnClickListener(null);
        cbAgreeDealView = null;
        tvAgreeDealView.setOnClickListener(null);
        tvAgreeDealView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        btnJumpView.setOnClickListener(null);
        btnJumpView = null;
        viewView.setOnClickListener(null);
        viewView = null;
        tvShowView.setOnClickListener(null);
        tvShowView = null;
        ivWechatView.setOnClickListener(null);
        ivWechatView = null;
    }
}
