/*
 * Connects AllotNfcActivity's ten detail text views, two buttons and commit layout to the views of
 * a layout, and releases them in unbind. The constructor resolves each required id under the given
 * root and assigns it to the matching public field. Both buttons get debouncing listeners that
 * forward to onViewClicked. Their views are kept privately, so unbind can detach those listeners
 * after it clears the fields.
 */
package com.dorlalio.danwanqu.module_operator;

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

  private View viewBtnOther;
  private View viewBtnCommit;

  public AllotNfcActivity_ViewBinding(AllotNfcActivity target) {
    // With only the activity given, lookups start from its decor view, so ids are searched in the
    // whole window content.
    this(target, target.getWindow().getDecorView());
  }

  public AllotNfcActivity_ViewBinding(final AllotNfcActivity target, View source) {
    this.target = target;

    View view;
    // Each of these ids must exist and be a TextView, or the lookup throws and the activity cannot
    // be bound.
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
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    viewBtnOther = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on commit runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound like the other fields, though the activity code never reads this layout.
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllotNfcActivity target = this.target;
    // Clearing target first makes a repeated unbind throw rather than null the fields a second
    // time.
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

    // Detaching the listeners removes the references to the activity held by these views, so the
    // activity is no longer reachable through them after unbinding.
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
