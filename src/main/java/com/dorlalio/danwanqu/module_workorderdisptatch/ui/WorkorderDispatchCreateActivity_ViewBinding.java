/*
 * Connects WorkorderDispatchCreateActivity's public fields to the views found by id under a root
 * view and routes clicks on five of them to its onViewClicked. The one-argument constructor uses
 * the activity window's decor view as that root. Each clickable view is also kept in a field of
 * its own, so unbind can remove its listener later. unbind nulls every bound field and listener
 * and throws if it runs a second time.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class WorkorderDispatchCreateActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how a second unbind is detected.
   */
  private WorkorderDispatchCreateActivity target;

  /**
   * This and the four View fields below it hold the clickable views only so unbind can clear their
   * listeners.
   */
  private View handlerView;

  private View otherView;

  private View commitView;

  private View changeView;

  private View cancelView;

  public WorkorderDispatchCreateActivity_ViewBinding(WorkorderDispatchCreateActivity target) {
    // Delegates with the decor view, so every lookup searches the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public WorkorderDispatchCreateActivity_ViewBinding(final WorkorderDispatchCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    // Clickable views are looked up first and cast separately, because the same View object also
    // receives a listener and is stored in handlerView.
    view = Utils.findRequiredView(source, R.id.tv_handler, "field 'tvHandler' and method 'onViewClicked'");
    target.tvHandler = Utils.castView(view, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    handlerView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks; the clicked view is passed on so
    // onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRepairContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvImage'", RecyclerView.class);
    // btn_other is also routed to onViewClicked, which has no case for its id.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    // btn_change clicks likewise reach onViewClicked with no matching case.
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutChangeBtn = Utils.findRequiredViewAsType(source, R.id.layout_change_btn, "field 'layoutChangeBtn'", LinearLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvReportMan = Utils.findRequiredViewAsType(source, R.id.tv_reportMan, "field 'tvReportMan'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkorderDispatchCreateActivity target = this.target;
    // A second call fails here instead of dereferencing the already-cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomNum = null;
    target.tvRepairType = null;
    target.tvAppointmentTime = null;
    target.tvHandler = null;
    target.tvRepairContent = null;
    target.rvImage = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.btnChange = null;
    target.btnCancel = null;
    target.layoutChangeBtn = null;
    target.tvTel = null;
    target.tvReportMan = null;

    // Removing the listeners drops the anonymous listeners, which capture target, from the views.
    handlerView.setOnClickListener(null);
    handlerView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
