/*
 * Connects SpaceAppointmentCreateActivity's annotated view fields to views found by id under a
 * root view. It wires the add-item, other and commit views to target.onClick through debouncing
 * listeners. Required lookups make a missing view fail at binding time, with the field name in the
 * message. unbind clears every field and listener, and a second unbind throws.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SpaceAppointmentCreateActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the views; set to null by unbind, which marks the bindings as cleared.
   */
  private SpaceAppointmentCreateActivity target;

  /**
   * Clickable views are kept so that unbind can detach their listeners.
   */
  private View view2131231092;

  private View view2131230850;

  private View view2131230845;

  @UiThread
  public SpaceAppointmentCreateActivity_ViewBinding(SpaceAppointmentCreateActivity target) {
    // Uses the window's decor view as the root, so the search covers the activity's whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpaceAppointmentCreateActivity_ViewBinding(final SpaceAppointmentCreateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.rvFixedProperty = Utils.findRequiredViewAsType(source, R.id.rv_fixed_property, "field 'rvFixedProperty'", RecyclerView.class);
    target.llFixedProperty = Utils.findRequiredViewAsType(source, R.id.ll_fixed_property, "field 'llFixedProperty'", LinearLayout.class);
    // The same view is both stored in the field and given the click listener; the description
    // names both so a lookup failure identifies each use.
    view = Utils.findRequiredView(source, R.id.ll_add_pproperty, "field 'llAddPproperty' and method 'onClick'");
    target.llAddPproperty = Utils.castView(view, R.id.ll_add_pproperty, "field 'llAddPproperty'", LinearLayout.class);
    view2131231092 = view;
    // DebouncingOnClickListener suppresses repeated clicks in quick succession, so a rapid double
    // tap on commit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvAddProperty = Utils.findRequiredViewAsType(source, R.id.rv_add_property, "field 'rvAddProperty'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    view2131230850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  /**
   * Reads and nulls target first; a null target means unbind already ran, and the call throws
   * instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    SpaceAppointmentCreateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvPosition = null;
    target.tvVolume = null;
    target.rvFixedProperty = null;
    target.llFixedProperty = null;
    target.llAddPproperty = null;
    target.rvAddProperty = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.tvDate = null;

    // Removing the listeners drops the anonymous classes' reference to the activity held by these
    // views.
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131230850.setOnClickListener(null);
    view2131230850 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
