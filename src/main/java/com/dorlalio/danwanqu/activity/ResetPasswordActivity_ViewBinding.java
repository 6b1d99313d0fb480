/*
 * Wires the password-reset screen's views into the fields of a ResetPasswordActivity and sends
 * clicks on the verification-code link and the confirm button to its onViewClicked. The
 * constructor looks up every view by id inside the given root. A missing id fails the lookup, and
 * the error message names the field. The two clickable views are also kept in this binding so
 * unbind can detach their listeners later. unbind may run once per binding; a second call finds
 * target null and throws.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorlalio.danwanqu.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; unbind uses null here to detect a
     * repeated call.
     */
    public ResetPasswordActivity target;
    /**
     * Held only so unbind can remove the listener; the activity's tvGetVerifycode is a cast
     * reference to the same view.
     */
    public View viewGetVerifycode;
    public View viewConfirm;

    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity resetPasswordActivity, View view) {
        this.target = resetPasswordActivity;
        resetPasswordActivity.tvTips = Utils.findRequiredViewAsType(view, R.id.tv_tips, "field 'tvTips'", TextView.class);
        resetPasswordActivity.etAccount = Utils.findRequiredViewAsType(view, R.id.et_account, "field 'etAccount'", TextInputEditText.class);
        resetPasswordActivity.etTilAccount = Utils.findRequiredViewAsType(view, R.id.et_til_account, "field 'etTilAccount'", TextInputLayout.class);
        resetPasswordActivity.viewAccount = Utils.findRequiredView(view, R.id.view_account, "field 'viewAccount'");
        resetPasswordActivity.etVerifycode = Utils.findRequiredViewAsType(view, R.id.et_verifycode, "field 'etVerifycode'", EditText.class);
        // Looked up once as a plain View and then cast, so the field and the click listener share
        // one instance; the description names both the field and the method for the error text.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_get_verifycode, "field 'tvGetVerifycode' and method 'onViewClicked'");
        resetPasswordActivity.tvGetVerifycode = Utils.castView(findRequiredView, R.id.tv_get_verifycode, "field 'tvGetVerifycode'", TextView.class);
        this.viewGetVerifycode = findRequiredView;
        // DebouncingOnClickListener drops rapid repeat taps before doClick runs; both clickable
        // views call the same onViewClicked, so the view passed in is what tells them apart.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                resetPasswordActivity.onViewClicked(clickedView);
            }
        });
        resetPasswordActivity.viewVerify = Utils.findRequiredView(view, R.id.view_verify, "field 'viewVerify'");
        resetPasswordActivity.rlInputPwd = Utils.findRequiredViewAsType(view, R.id.rl_input_pwd, "field 'rlInputPwd'", RelativeLayout.class);
        resetPasswordActivity.etPwd = Utils.findRequiredViewAsType(view, R.id.et_pwd, "field 'etPwd'", TextInputEditText.class);
        resetPasswordActivity.etTilPwd = Utils.findRequiredViewAsType(view, R.id.et_til_pwd, "field 'etTilPwd'", TextInputLayout.class);
        // Same lookup-then-cast pattern as the verification link, for the confirm button.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        resetPasswordActivity.btnConfirm = Utils.castView(findRequiredView2, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        this.viewConfirm = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                resetPasswordActivity.onViewClicked(clickedView);
            }
        });
        resetPasswordActivity.view = Utils.findRequiredView(view, R.id.view, "field 'view'");
    }

    @Override
    public void unbind() {
        ResetPasswordActivity resetPasswordActivity = this.target;
        if (resetPasswordActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so any later call fails fast instead of nulling everything
        // again.
        this.target = null;
        resetPasswordActivity.tvTips = null;
        resetPasswordActivity.etAccount = null;
        resetPasswordActivity.etTilAccount = null;
        resetPasswordActivity.viewAccount = null;
        resetPasswordActivity.etVerifycode = null;
        resetPasswordActivity.tvGetVerifycode = null;
        resetPasswordActivity.viewVerify = null;
        resetPasswordActivity.rlInputPwd = null;
        resetPasswordActivity.etPwd = null;
        resetPasswordActivity.etTilPwd = null;
        resetPasswordActivity.btnConfirm = null;
        resetPasswordActivity.view = null;
        // Uses the binding's own view references, since the activity's fields were already nulled
        // above.
        this.viewGetVerifycode.setOnClickListener(null);
        this.viewGetVerifycode = null;
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
    }
}
