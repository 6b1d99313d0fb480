/*
 * Connects SpaceAppointmentErrorCommitActivity to its layout: the constructor looks up each
 * required view by id, stores it in the activity's public field and gives the four clickable views
 * listeners that all call target.onClick. Those four views are also kept here so unbind can detach
 * their listeners later. unbind clears every field and listener, and it may be called only once.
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

public class SpaceAppointmentErrorCommitActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value means the bindings have been cleared.
   */
  private SpaceAppointmentErrorCommitActivity target;

  /**
   * Kept only so unbind can remove the listener from the view it holds; the three fields below
   * serve the same purpose.
   */
  private View view7f080305;

  private View view7f080330;

  private View view7f080082;

  private View view7f08007d;

  public SpaceAppointmentErrorCommitActivity_ViewBinding(SpaceAppointmentErrorCommitActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SpaceAppointmentErrorCommitActivity_ViewBinding(final SpaceAppointmentErrorCommitActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change fails here rather than as a later null.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // Clickable views are found first and cast afterwards because the same view is also stored for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_fixed_order, "field 'tvFixedOrder' and method 'onClick'");
    target.tvFixedOrder = Utils.castView(view, R.id.tv_fixed_order, "field 'tvFixedOrder'", TextView.class);
    view7f080305 = view;
    // DebouncingOnClickListener forwards a click to doClick and drops further clicks until a
    // re-enable it posts to the main thread has run, which stops rapid double taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvFixedProperty = Utils.findRequiredViewAsType(source, R.id.rv_fixed_property, "field 'rvFixedProperty'", RecyclerView.class);
    target.llFixedProperty = Utils.findRequiredViewAsType(source, R.id.ll_fixed_property, "field 'llFixedProperty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_shared_order, "field 'tvSharedOrder' and method 'onClick'");
    target.tvSharedOrder = Utils.castView(view, R.id.tv_shared_order, "field 'tvSharedOrder'", TextView.class);
    view7f080330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvAddProperty = Utils.findRequiredViewAsType(source, R.id.rv_add_property, "field 'rvAddProperty'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    view7f080082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view7f08007d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    target.llSharedProperty = Utils.findRequiredViewAsType(source, R.id.ll_shared_property, "field 'llSharedProperty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SpaceAppointmentErrorCommitActivity target = this.target;
    // A second call throws because the first one set target to null.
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
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.llSharedProperty = null;

    // Removing the listeners means the views no longer call into the activity after unbinding.
    view7f080305.setOnClickListener(null);
    view7f080305 = null;
    view7f080330.setOnClickListener(null);
    view7f080330 = null;
    view7f080082.setOnClickListener(null);
    view7f080082 = null;
    view7f08007d.setOnClickListener(null);
    view7f08007d = null;
  }
}
