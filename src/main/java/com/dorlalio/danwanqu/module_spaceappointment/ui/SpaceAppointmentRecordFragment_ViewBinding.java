/*
 * Connects a SpaceAppointmentRecordFragment to its inflated view. The constructor looks up six
 * views by id within source and assigns them to the fragment's fields, and unbind sets those
 * fields back to null. No click listeners are attached here, so unbind has none to detach.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SpaceAppointmentRecordFragment_ViewBinding implements Unbinder {
  private SpaceAppointmentRecordFragment target;

  /**
   * source is the root view searched; each lookup throws if its id is missing or the view has a
   * different type.
   */
  public SpaceAppointmentRecordFragment_ViewBinding(SpaceAppointmentRecordFragment target,
      View source) {
    this.target = target;

    target.tvUseingTime = Utils.findRequiredViewAsType(source, R.id.tv_useingTime, "field 'tvUseingTime'", TextView.class);
    target.ivClearTime = Utils.findRequiredViewAsType(source, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
    target.tvBindingPosition = Utils.findRequiredViewAsType(source, R.id.tv_bindingPosition, "field 'tvBindingPosition'", TextView.class);
    target.ivClearRoomNum = Utils.findRequiredViewAsType(source, R.id.iv_clearRoomNum, "field 'ivClearRoomNum'", ImageView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpaceAppointmentRecordFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseingTime = null;
    target.ivClearTime = null;
    target.tvBindingPosition = null;
    target.ivClearRoomNum = null;
    target.rv = null;
    target.sfl = null;
  }
}
