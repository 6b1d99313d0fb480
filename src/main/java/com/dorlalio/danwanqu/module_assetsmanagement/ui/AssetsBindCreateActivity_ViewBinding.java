/*
 * Connects AssetsBindCreateActivity's annotated fields to the views in its layout and routes
 * clicks on seven of those views to its onViewClicked. The constructor fills each field by
 * resource id and keeps a reference to each clickable view. unbind later clears the fields and
 * removes the listeners from those kept views. tvNfcNum and btnOther are looked up but get no
 * listener.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBindCreateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Setting it to null marks the binding as cleared.
   */
  private AssetsBindCreateActivity target;

  /**
   * Kept only so that unbind can detach the click listener from each view.
   */
  private View btnCommitView;
  private View tvAssetsNameView;
  private View tvSizeView;
  private View tvPositionView;
  private View tvAssetTypeView;
  private View tvBrandView;
  private View tvPriceView;

  /**
   * Binds against the activity's window decor view, so the layout must already be set when this
   * runs.
   */
  @UiThread
  public AssetsBindCreateActivity_ViewBinding(AssetsBindCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsBindCreateActivity_ViewBinding(final AssetsBindCreateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or has the wrong class,
    // and its message names the field so the mismatch can be found.
    target.tvNfcNum = Utils.findRequiredViewAsType(source, R.id.tv_nfc_num, "field 'tvNfcNum'", TextView.class);
    // For clickable views, the view is found once, cast into the field, stored for unbind, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    // DebouncingOnClickListener drops further clicks that arrive before the current one has
    // finished posting. A quick double tap on commit therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_assets_name, "field 'tvAssetsName' and method 'onViewClicked'");
    target.tvAssetsName = Utils.castView(view, R.id.tv_assets_name, "field 'tvAssetsName'", TextView.class);
    tvAssetsNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_size, "field 'tvSize' and method 'onViewClicked'");
    target.tvSize = Utils.castView(view, R.id.tv_size, "field 'tvSize'", TextView.class);
    tvSizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onViewClicked'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_asset_type, "field 'tvAssetType' and method 'onViewClicked'");
    target.tvAssetType = Utils.castView(view, R.id.tv_asset_type, "field 'tvAssetType'", TextView.class);
    tvAssetTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_brand, "field 'tvBrand' and method 'onViewClicked'");
    target.tvBrand = Utils.castView(view, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    tvBrandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
    tvPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain lookup with no listener; nothing in the activity reacts to this button.
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsBindCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNfcNum = null;
    target.btnCommit = null;
    target.tvAssetsName = null;
    target.tvSize = null;
    target.tvPosition = null;
    target.tvAssetType = null;
    target.tvBrand = null;
    target.tvPrice = null;
    target.btnOther = null;

    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    tvAssetsNameView.setOnClickListener(null);
    tvAssetsNameView = null;
    tvSizeView.setOnClickListener(null);
    tvSizeView = null;
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    tvAssetTypeView.setOnClickListener(null);
    tvAssetTypeView = null;
    tvBrandView.setOnClickListener(null);
    tvBrandView = null;
    tvPriceView.setOnClickListener(null);
    tvPriceView = null;
  }
}
