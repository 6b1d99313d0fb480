/*
 * Finds the fragment's views by id and routes clicks on the two time fields, the two clear icons
 * and the common-area row to its onClick, through debouncing listeners. Each clickable view is
 * also kept in a field so that unbind can detach its listener. Unbind nulls the fragment's view
 * fields and can run only once.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SpaceAppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a second unbind be detected.
   */
  private SpaceAppointmentFragment target;

  private View useingTimeClick;
  private View clearTimeClick;
  private View endTimeClick;
  private View clearEndTimeClick;
  private View commonAreaClick;

  /**
   * findRequiredView fails at bind time when an id is missing from the layout, and its message
   * names the field and the method.
   */
  public SpaceAppointmentFragment_ViewBinding(final SpaceAppointmentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_useingTime, "field 'tvUseingTime' and method 'onClick'");
    target.tvUseingTime = Utils.castView(view, R.id.tv_useingTime, "field 'tvUseingTime'", TextView.class);
    useingTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearTime, "field 'ivClearTime' and method 'onClick'");
    target.ivClearTime = Utils.castView(view, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
    clearTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onClick'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    endTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearEndTime, "field 'ivClearEndTime' and method 'onClick'");
    target.ivClearEndTime = Utils.castView(view, R.id.iv_clearEndTime, "field 'ivClearEndTime'", ImageView.class);
    clearEndTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // tvCommonArea has no click handler, so it is looked up and type-checked in one step.
    target.tvCommonArea = Utils.findRequiredViewAsType(source, R.id.tv_commonArea, "field 'tvCommonArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_commonArea, "field 'rlCommonArea' and method 'onClick'");
    target.rlCommonArea = Utils.castView(view, R.id.rl_commonArea, "field 'rlCommonArea'", RelativeLayout.class);
    commonAreaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The list and refresh views are bound without listeners; the fragment sets their listeners
    // itself.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SpaceAppointmentFragment target = this.target;
    // Clearing target first makes a repeat call fail here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseingTime = null;
    target.ivClearTime = null;
    target.tvEndTime = null;
    target.ivClearEndTime = null;
    target.tvCommonArea = null;
    target.rlCommonArea = null;
    target.rv = null;
    target.sfl = null;

    // Removes each listener so the views no longer call into the fragment after unbinding.
    useingTimeClick.setOnClickListener(null);
    useingTimeClick = null;
    clearTimeClick.setOnClickListener(null);
    clearTimeClick = null;
    endTimeClick.setOnClickListener(null);
    endTimeClick = null;
    clearEndTimeClick.setOnClickListener(null);
    clearEndTimeClick = null;
    commonAreaClick.setOnClickListener(null);
    commonAreaClick = null;
  }
}
