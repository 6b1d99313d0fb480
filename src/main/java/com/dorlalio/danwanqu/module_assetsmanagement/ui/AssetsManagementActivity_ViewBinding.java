/*
 * Looks up the activity's tab bar, pager, two buttons and commit layout by id and assigns them to
 * its public fields. The lookup searches either a given root or the window's decor view. A missing
 * or mistyped view makes the lookup fail. unbind nulls the fields again and may run only once.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;

public class AssetsManagementActivity_ViewBinding implements Unbinder {
  private AssetsManagementActivity target;

  public AssetsManagementActivity_ViewBinding(AssetsManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssetsManagementActivity_ViewBinding(AssetsManagementActivity target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AssetsManagementActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab = null;
    target.vp = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
  }
}
