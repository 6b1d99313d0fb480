/*
 * Connects a RepairProcessDetailActivity to its views. The constructor looks up each bound id
 * under a source view, stores it in the activity's field and attaches click listeners to the two
 * buttons. unbind clears all of them. The binding keeps the activity and both button views so
 * unbind can reach them, and it may be unbound only once.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class RepairProcessDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the binding as cleared.
   */
  private RepairProcessDetailActivity target;

  /**
   * Kept as plain View references so unbind can remove the click listeners.
   */
  private View btnOther;

  private View btnCommit;

  /**
   * With only an activity, the window's decor view is the root for every lookup.
   */
  public RepairProcessDetailActivity_ViewBinding(RepairProcessDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairProcessDetailActivity_ViewBinding(final RepairProcessDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvRepairType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvImage'", RecyclerView.class);
    // The button is first looked up as a plain view, so the same reference can get the listener
    // and be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOther = view;
    // Clicks that arrive in quick succession are dropped, so one tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommit = view;
    // Uses the same handler as btn_other; onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvRepairContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'tvRepairContent'", TextView.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", AppCompatRatingBar.class);
    target.rlRatingbar = Utils.findRequiredViewAsType(source, R.id.rl_ratingbar, "field 'rlRatingbar'", RelativeLayout.class);
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.tvReportMan = Utils.findRequiredViewAsType(source, R.id.tv_reportMan, "field 'tvReportMan'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairProcessDetailActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomNum = null;
    target.tvRepairType = null;
    target.tvAppointmentTime = null;
    target.rvImage = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.tvRepairContent = null;
    target.ratingbar = null;
    target.rlRatingbar = null;
    target.layoutCommit = null;
    target.tvStatus = null;
    target.tvTel = null;
    target.tvReportMan = null;

    // The listeners are removed so the buttons no longer hold the activity.
    btnOther.setOnClickListener(null);
    btnOther = null;
    btnCommit.setOnClickListener(null);
    btnCommit = null;
  }
}
