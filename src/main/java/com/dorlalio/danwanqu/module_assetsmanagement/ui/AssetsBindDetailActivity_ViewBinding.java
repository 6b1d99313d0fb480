/*
 * Fills the eleven text-view fields of AssetsBindDetailActivity from its layout by resource id,
 * and clears them again on unbind. No click listeners are attached, so unbind only needs to null
 * the fields.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBindDetailActivity_ViewBinding implements Unbinder {
  private AssetsBindDetailActivity target;

  @UiThread
  public AssetsBindDetailActivity_ViewBinding(AssetsBindDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsBindDetailActivity_ViewBinding(AssetsBindDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or is not a TextView, and the exception message names
    // the field.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvLoggingMan = Utils.findRequiredViewAsType(source, R.id.tv_logging_man, "field 'tvLoggingMan'", TextView.class);
    target.tvNfcNum = Utils.findRequiredViewAsType(source, R.id.tv_nfc_num, "field 'tvNfcNum'", TextView.class);
    target.tvAssetsNum = Utils.findRequiredViewAsType(source, R.id.tv_assets_num, "field 'tvAssetsNum'", TextView.class);
    target.tvAssetType = Utils.findRequiredViewAsType(source, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    target.tvAssetsName = Utils.findRequiredViewAsType(source, R.id.tv_assets_name, "field 'tvAssetsName'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvSpecification = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'tvSpecification'", TextView.class);
    target.tvPurchaseTime = Utils.findRequiredViewAsType(source, R.id.tv_purchase_time, "field 'tvPurchaseTime'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsBindDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvLoggingMan = null;
    target.tvNfcNum = null;
    target.tvAssetsNum = null;
    target.tvAssetType = null;
    target.tvAssetsName = null;
    target.tvBrand = null;
    target.tvPrice = null;
    target.tvSpecification = null;
    target.tvPurchaseTime = null;
    target.tvPosition = null;
  }
}
