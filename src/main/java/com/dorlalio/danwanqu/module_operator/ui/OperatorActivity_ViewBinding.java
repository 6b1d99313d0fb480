/*
 * Wires OperatorActivity's filter labels, list, refresh layout and clear icons to its fields, and
 * sends clicks on the two labels and two icons to onViewClicked. Each view is found by id under
 * the given root and cast to its field's type. The four clickable views are also kept here for
 * unbind. unbind may run only once: it nulls the target's six fields, detaches the four listeners
 * and drops every held reference.
 */
package com.dorlalio.danwanqu.module_operator.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class OperatorActivity_ViewBinding implements Unbinder {
  private OperatorActivity target;

  private View tvUseingTimeView;
  private View tvBindingPositionView;
  private View ivClearTimeView;
  private View ivClearRoomNumView;

  /**
   * Uses the window's decor view as the root, so the content view must be set before this runs.
   */
  public OperatorActivity_ViewBinding(OperatorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public OperatorActivity_ViewBinding(final OperatorActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds the field, the saved view and the listener. A missing id or a wrong type
    // throws here.
    view = Utils.findRequiredView(source, R.id.tv_useingTime, "field 'tvUseingTime' and method 'onViewClicked'");
    target.tvUseingTime = Utils.castView(view, R.id.tv_useingTime, "field 'tvUseingTime'", TextView.class);
    tvUseingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bindingPosition, "field 'tvBindingPosition' and method 'onViewClicked'");
    target.tvBindingPosition = Utils.castView(view, R.id.tv_bindingPosition, "field 'tvBindingPosition'", TextView.class);
    tvBindingPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rv and sfl get no click listener, so only their fields are bound and unbind only nulls them.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearTime, "field 'ivClearTime' and method 'onViewClicked'");
    target.ivClearTime = Utils.castView(view, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
    ivClearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearRoomNum, "field 'ivClearRoomNum' and method 'onViewClicked'");
    target.ivClearRoomNum = Utils.castView(view, R.id.iv_clearRoomNum, "field 'ivClearRoomNum'", ImageView.class);
    ivClearRoomNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OperatorActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseingTime = null;
    target.tvBindingPosition = null;
    target.rv = null;
    target.sfl = null;
    target.ivClearTime = null;
    target.ivClearRoomNum = null;

    // Detaching the listeners stops these views from keeping the activity reachable through the
    // listener's captured target.
    tvUseingTimeView.setOnClickListener(null);
    tvUseingTimeView = null;
    tvBindingPositionView.setOnClickListener(null);
    tvBindingPositionView = null;
    ivClearTimeView.setOnClickListener(null);
    ivClearTimeView = null;
    ivClearRoomNumView.setOnClickListener(null);
    ivClearRoomNumView = null;
  }
}
