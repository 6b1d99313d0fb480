/*
 * Connects a SpaceAppointmentRecordDetailActivity to its layout. The constructor looks up each
 * view by id, stores it in one of the activity's fields, and sends clicks on the two asset-status
 * buttons to the activity's onClick. unbind later clears those fields and detaches both click
 * listeners. Each instance can be unbound once, since a second call finds the target already
 * cleared and throws.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SpaceAppointmentRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a repeated unbind call is detected.
   */
  private SpaceAppointmentRecordDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener from the btn_assets_unnormal view.
   */
  private View view7f080079;

  /**
   * Kept only so unbind can remove the click listener from the btn_assets_normal view.
   */
  private View view7f080078;

  public SpaceAppointmentRecordDetailActivity_ViewBinding(SpaceAppointmentRecordDetailActivity target) {
    // Searches from the window's decor view, so this constructor must run after the activity's
    // content layout has been set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceAppointmentRecordDetailActivity_ViewBinding(
      final SpaceAppointmentRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception that names the field if the id is absent
    // from source or the view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.rvFixedProperty = Utils.findRequiredViewAsType(source, R.id.rv_fixed_property, "field 'rvFixedProperty'", RecyclerView.class);
    target.llFixedProperty = Utils.findRequiredViewAsType(source, R.id.ll_fixed_property, "field 'llFixedProperty'", LinearLayout.class);
    target.rvAddProperty = Utils.findRequiredViewAsType(source, R.id.rv_add_property, "field 'rvAddProperty'", RecyclerView.class);
    // Fetched as a plain View first because the same view receives both the typed field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal' and method 'onClick'");
    target.btnAssetsUnnormal = Utils.castView(view, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal'", Button.class);
    view7f080079 = view;
    // DebouncingOnClickListener ignores further clicks that arrive in quick succession, so a fast
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both buttons call the same onClick and pass the clicked view, so the activity can tell
        // them apart by the view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assets_normal, "field 'btnAssetsNormal' and method 'onClick'");
    target.btnAssetsNormal = Utils.castView(view, R.id.btn_assets_normal, "field 'btnAssetsNormal'", Button.class);
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.layoutAssetStatusBtn = Utils.findRequiredViewAsType(source, R.id.layout_assetStatus_btn, "field 'layoutAssetStatusBtn'", LinearLayout.class);
    target.llSharedProperty = Utils.findRequiredViewAsType(source, R.id.ll_shared_property, "field 'llSharedProperty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceAppointmentRecordDetailActivity target = this.target;
    // Checked before anything is cleared, so a second unbind fails fast instead of dereferencing
    // already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvVolume = null;
    target.tvDate = null;
    target.rvFixedProperty = null;
    target.llFixedProperty = null;
    target.rvAddProperty = null;
    target.btnAssetsUnnormal = null;
    target.btnAssetsNormal = null;
    target.layoutAssetStatusBtn = null;
    target.llSharedProperty = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    view7f080079.setOnClickListener(null);
    view7f080079 = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
  }
}
