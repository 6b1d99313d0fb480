/*
 * Connects AssetsBreakageCreateActivity to its layout by finding each required view by id, casting
 * it and assigning it to the matching public field. btn_other and btn_commit both send clicks to
 * onViewClicked, and each button is also kept here so its listener can be cleared. unbind nulls
 * the fields and listeners and may run only once.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBreakageCreateActivity_ViewBinding implements Unbinder {
  private AssetsBreakageCreateActivity target;

  private View btnOtherView;

  private View btnCommitView;

  @UiThread
  public AssetsBreakageCreateActivity_ViewBinding(AssetsBreakageCreateActivity target) {
    // With no root given, views are searched from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsBreakageCreateActivity_ViewBinding(final AssetsBreakageCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    target.tvNoEquip = Utils.findRequiredViewAsType(source, R.id.tv_noEquip, "field 'tvNoEquip'", TextView.class);
    // A missing view throws, and the message uses the description text passed here.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOtherView = view;
    // DebouncingOnClickListener drops clicks that come too soon after a previous one, which limits
    // double submissions from fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RelativeLayout.class);
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsBreakageCreateActivity target = this.target;
    // A second unbind fails here because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAdd = null;
    target.tvNoEquip = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.rvMain = null;
    target.layoutCommit = null;

    // Clearing the listeners stops the buttons from keeping a reference to the activity after
    // unbind.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
