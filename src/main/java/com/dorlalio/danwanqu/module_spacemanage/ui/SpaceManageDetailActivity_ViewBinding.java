/*
 * Connects SpaceManageDetailActivity to its layout: the constructor finds each annotated view by
 * id and stores it in the activity's field. Each of the four buttons also gets a listener that
 * forwards to the activity's onClick. The button views are kept so unbind can detach those
 * listeners. unbind then clears every field, and a second call fails.
 */
package com.dorlalio.danwanqu.module_spacemanage.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SpaceManageDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses it to detect a repeated call.
   */
  private SpaceManageDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners it set.
   */
  private View btnOtherView;
  private View btnCommitView;
  private View btnAssetsUnnormalView;
  private View btnAssetsNormalView;

  /**
   * The one-argument form searches the whole window through the activity's decor view.
   */
  public SpaceManageDetailActivity_ViewBinding(SpaceManageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SpaceManageDetailActivity_ViewBinding(final SpaceManageDetailActivity target, View source) {
    this.target = target;

    // A missing view or a view of the wrong type makes binding fail at once with an
    // IllegalStateException; the quoted description names the field in that message.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvFixedOrder = Utils.findRequiredViewAsType(source, R.id.tv_fixed_order, "field 'tvFixedOrder'", TextView.class);
    target.rvFixedProperty = Utils.findRequiredViewAsType(source, R.id.rv_fixed_property, "field 'rvFixedProperty'", RecyclerView.class);
    target.llFixedProperty = Utils.findRequiredViewAsType(source, R.id.ll_fixed_property, "field 'llFixedProperty'", LinearLayout.class);
    target.tvSharedOrder = Utils.findRequiredViewAsType(source, R.id.tv_shared_order, "field 'tvSharedOrder'", TextView.class);
    target.rvAddProperty = Utils.findRequiredViewAsType(source, R.id.rv_add_property, "field 'rvAddProperty'", RecyclerView.class);
    target.llSharedProperty = Utils.findRequiredViewAsType(source, R.id.ll_shared_property, "field 'llSharedProperty'", LinearLayout.class);
    View view;
    // Buttons are found and cast in two steps so the same View can be kept for unbind and given a
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOtherView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal' and method 'onClick'");
    target.btnAssetsUnnormal = Utils.castView(view, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal'", Button.class);
    btnAssetsUnnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assets_normal, "field 'btnAssetsNormal' and method 'onClick'");
    target.btnAssetsNormal = Utils.castView(view, R.id.btn_assets_normal, "field 'btnAssetsNormal'", Button.class);
    btnAssetsNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutAssetStatusBtn = Utils.findRequiredViewAsType(source, R.id.layout_assetStatus_btn, "field 'layoutAssetStatusBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceManageDetailActivity target = this.target;
    // Calling unbind twice throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvVolume = null;
    target.tvDate = null;
    target.tvFixedOrder = null;
    target.rvFixedProperty = null;
    target.llFixedProperty = null;
    target.tvSharedOrder = null;
    target.rvAddProperty = null;
    target.llSharedProperty = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.btnAssetsUnnormal = null;
    target.btnAssetsNormal = null;
    target.layoutAssetStatusBtn = null;

    // Detaching the listeners drops their references to the activity held by the button views.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnAssetsUnnormalView.setOnClickListener(null);
    btnAssetsUnnormalView = null;
    btnAssetsNormalView.setOnClickListener(null);
    btnAssetsNormalView = null;
  }
}
