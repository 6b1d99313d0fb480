/*
 * Connects the detail activity's view fields to views in its layout and releases them again. The
 * constructor looks up each field by resource id under a root view and assigns it on the target.
 * unbind then nulls every one of those fields and clears the stored target, so it may be called
 * only once per binding.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class WorkorderDispatchDetailActivity_ViewBinding implements Unbinder {
  private WorkorderDispatchDetailActivity target;

  public WorkorderDispatchDetailActivity_ViewBinding(WorkorderDispatchDetailActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the activity's
    // content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WorkorderDispatchDetailActivity_ViewBinding(WorkorderDispatchDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under the root or the view is not of the given
    // class, it throws, and the quoted field text names the field in the message.
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.tvHandler = Utils.findRequiredViewAsType(source, R.id.tv_handler, "field 'tvHandler'", TextView.class);
    target.tvRepairContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
    // The image list is bound through the generic recyclerView id, not an id named after the
    // field.
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvImage'", RecyclerView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", AppCompatRatingBar.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    target.btnChange = Utils.findRequiredViewAsType(source, R.id.btn_change, "field 'btnChange'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.layoutChangeBtn = Utils.findRequiredViewAsType(source, R.id.layout_change_btn, "field 'layoutChangeBtn'", LinearLayout.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvReportMan = Utils.findRequiredViewAsType(source, R.id.tv_reportMan, "field 'tvReportMan'", TextView.class);
    target.rlRatingbar = Utils.findRequiredViewAsType(source, R.id.rl_ratingbar, "field 'rlRatingbar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WorkorderDispatchDetailActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so they are not held past
    // the activity's teardown.
    target.tvRoomNum = null;
    target.tvRepairType = null;
    target.tvAppointmentTime = null;
    target.tvHandler = null;
    target.tvRepairContent = null;
    target.rvImage = null;
    target.ratingbar = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.btnChange = null;
    target.btnCancel = null;
    target.layoutChangeBtn = null;
    target.tvTel = null;
    target.tvReportMan = null;
    target.rlRatingbar = null;
  }
}
