/*
 * Links AccessRecordActivity's five view fields to views in an inflated layout. The constructor
 * looks up each id in source and requires a view of the expected type, so a missing or mistyped
 * view fails during binding. unbind nulls those fields and drops the target, and calling it a
 * second time throws.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;

public class AccessRecordActivity_ViewBinding implements Unbinder {
  public AccessRecordActivity target;

  public AccessRecordActivity_ViewBinding(AccessRecordActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AccessRecordActivity target = this.target;
    // A second unbind finds target already null and throws here rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
  }
}
