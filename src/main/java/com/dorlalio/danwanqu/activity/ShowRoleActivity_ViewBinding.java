/*
 * Connects ShowRoleActivity's annotated fields to views found under a source view and sends clicks
 * on both buttons to its onClick. The constructor has to run before those fields are used. unbind
 * undoes it by nulling each field and detaching both listeners.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class ShowRoleActivity_ViewBinding implements Unbinder {
  public ShowRoleActivity target;

  /**
   * Kept so unbind can remove the click listeners from the same views.
   */
  public View btnOtherView;
  public View btnCommitView;

  /**
   * Each lookup fails with an exception naming the field when the id is missing from source or has
   * the wrong type, so a layout change shows up at bind time rather than as a null later.
   */
  public ShowRoleActivity_ViewBinding(final ShowRoleActivity target, View source) {
    this.target = target;

    View view;
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvWelcomeTips = Utils.findRequiredViewAsType(source, R.id.tv_welcome_tips, "field 'tvWelcomeTips'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOtherView = view;
    // The debouncing listener drops rapid repeat taps, so a fast double tap on confirm does not
    // start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowRoleActivity target = this.target;
    // A second unbind throws, because target is already cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTips = null;
    target.tvWelcomeTips = null;
    target.rv = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;

    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
