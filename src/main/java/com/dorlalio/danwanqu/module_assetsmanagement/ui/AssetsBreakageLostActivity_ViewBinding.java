/*
 * Connects AssetsBreakageLostActivity's view fields to the views of its layout. Clicks on the
 * lookup text and the commit button are routed to its onViewClicked. The constructor looks up each
 * id in the source view, failing if one is missing or of the wrong type. It keeps the two
 * clickable views so unbind can detach their listeners. unbind clears every field and both
 * listeners, and may run only once.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBreakageLostActivity_ViewBinding implements Unbinder {
  private AssetsBreakageLostActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; commitView serves the same purpose
   * for the commit button.
   */
  private View nfcDetailView;

  private View commitView;

  public AssetsBreakageLostActivity_ViewBinding(AssetsBreakageLostActivity target) {
    // With no explicit root, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public AssetsBreakageLostActivity_ViewBinding(final AssetsBreakageLostActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvBreakageType = Utils.findRequiredViewAsType(source, R.id.tv_breakageType, "field 'tvBreakageType'", TextView.class);
    // Fetched as a plain View first because it needs both the typed field and a click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_nfcdetail, "field 'tvGetNfcdetail' and method 'onViewClicked'");
    target.tvGetNfcdetail = Utils.castView(view, R.id.tv_get_nfcdetail, "field 'tvGetNfcdetail'", TextView.class);
    nfcDetailView = view;
    // The debouncing listener filters rapid repeated clicks before calling onViewClicked, which
    // tells the two views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNfcNum = Utils.findRequiredViewAsType(source, R.id.et_nfc_num, "field 'etNfcNum'", EditText.class);
    target.tvAssetsNum = Utils.findRequiredViewAsType(source, R.id.tv_assets_num, "field 'tvAssetsNum'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    target.tvAssetsName = Utils.findRequiredViewAsType(source, R.id.tv_assets_name, "field 'tvAssetsName'", TextView.class);
    target.tvClaim = Utils.findRequiredViewAsType(source, R.id.tv_claim, "field 'tvClaim'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_time, "field 'tvPurchaseTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    // Same handler as the lookup text; onViewClicked branches on the commit id.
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
    AssetsBreakageLostActivity target = this.target;
    // A second unbind throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBreakageType = null;
    target.tvGetNfcdetail = null;
    target.etNfcNum = null;
    target.tvAssetsNum = null;
    target.tvAssetType = null;
    target.tvAssetsName = null;
    target.tvClaim = null;
    target.tvBrand = null;
    target.tvPrice = null;
    target.tvSpecification = null;
    target.tvPurchaseTime = null;
    target.tvPosition = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;

    // Listeners are removed so the views stop holding the anonymous listeners that reference the
    // activity.
    nfcDetailView.setOnClickListener(null);
    nfcDetailView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
