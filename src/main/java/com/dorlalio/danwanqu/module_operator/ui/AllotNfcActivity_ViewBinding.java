/*
 * Wires AllotNfcActivity's layout views to its fields and sends clicks on its two buttons to its
 * onViewClicked. The constructor finds each view by id under the given root, casts it to the
 * field's type and stores it on the target. The two button views are also kept here so unbind can
 * detach their listeners. unbind may run only once: it nulls every target field, removes both
 * listeners and drops the references to the views and the activity.
 */
package com.dorlalio.danwanqu.module_operator.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AllotNfcActivity_ViewBinding implements Unbinder {
  private AllotNfcActivity target;

  private View btnOtherView;
  private View btnCommitView;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * or the required lookups throw.
   */
  public AllotNfcActivity_ViewBinding(AllotNfcActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AllotNfcActivity_ViewBinding(final AllotNfcActivity target, View source) {
    this.target = target;

    View view;
    target.tvNfcNum = Utils.findRequiredViewAsType(source, R.id.tv_nfc_num, "field 'tvNfcNum'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvAssetsNum = Utils.findRequiredViewAsType(source, R.id.tv_assets_num, "field 'tvAssetsNum'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    target.tvAssetsName = Utils.findRequiredViewAsType(source, R.id.tv_assets_name, "field 'tvAssetsName'", TextView.class);
    target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tvClaim'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_time, "field 'tvPurchaseTime'", TextView.class);
    // One lookup serves the field, the listener and btnOtherView, which unbind needs in order to
    // clear the listener.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOtherView = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllotNfcActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNfcNum = null;
    target.tvPosition = null;
    target.tvAssetsNum = null;
    target.tvAssetType = null;
    target.tvAssetsName = null;
    target.tvClaim = null;
    target.tvBrand = null;
    target.tvPrice = null;
    target.tvSpecification = null;
    target.tvPurchaseTime = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;

    // Removing the listeners stops these views from reaching the activity through the listener's
    // captured target.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
