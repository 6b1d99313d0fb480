/*
 * Connects RepairProcessActivity's annotated fields and click handler to views found in a source
 * view. The constructor looks up the tab bar, pager and both buttons, stores them on the target,
 * and gives each button a debounced listener that calls onViewClicked. It keeps the two button
 * views so unbind can detach their listeners, then clears every stored reference.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;

public class RepairProcessActivity_ViewBinding implements Unbinder {
  private RepairProcessActivity target;

  private View btnOtherView;
  private View btnCommitView;

  public RepairProcessActivity_ViewBinding(RepairProcessActivity target) {
    // Uses the window's decor view, so lookups search the activity's entire view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public RepairProcessActivity_ViewBinding(final RepairProcessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, so the
    // layout must contain these ids.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    // Kept so unbind can remove the click listener later.
    btnOtherView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap fires onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RepairProcessActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.btnOther = null;
    target.btnCommit = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
