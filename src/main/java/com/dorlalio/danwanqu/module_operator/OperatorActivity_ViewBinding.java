/*
 * Connects OperatorActivity's six view fields to views found by id and routes clicks on four of
 * them to onViewClicked; unbind undoes both. Each lookup throws for a view that is missing or of
 * the wrong type, so binding must happen after the activity's layout is in place. The clickable
 * views are kept in fields so unbind can later detach their listeners.
 */
package com.dorlalio.danwanqu.module_operator;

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

  /**
   * Kept only so unbind can remove the click listener, and the three fields below follow the same
   * pattern.
   */
  private View view7f080344;

  private View view7f0802ed;

  private View view7f080146;

  private View view7f080144;

  public OperatorActivity_ViewBinding(OperatorActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public OperatorActivity_ViewBinding(final OperatorActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the exception message if the view is missing or cannot be
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_useingTime, "field 'tvUseingTime' and method 'onViewClicked'");
    target.tvUseingTime = Utils.castView(view, R.id.tv_useingTime, "field 'tvUseingTime'", TextView.class);
    view7f080344 = view;
    // DebouncingOnClickListener drops clicks that come too soon after one it has passed on, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bindingPosition, "field 'tvBindingPosition' and method 'onViewClicked'");
    target.tvBindingPosition = Utils.castView(view, R.id.tv_bindingPosition, "field 'tvBindingPosition'", TextView.class);
    view7f0802ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the refresh layout take no clicks, so they are bound directly without being
    // kept for unbind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearTime, "field 'ivClearTime' and method 'onViewClicked'");
    target.ivClearTime = Utils.castView(view, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
    view7f080146 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearRoomNum, "field 'ivClearRoomNum' and method 'onViewClicked'");
    target.ivClearRoomNum = Utils.castView(view, R.id.iv_clearRoomNum, "field 'ivClearRoomNum'", ImageView.class);
    view7f080144 = view;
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
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references once it is unbound.
    target.tvUseingTime = null;
    target.tvBindingPosition = null;
    target.rv = null;
    target.sfl = null;
    target.ivClearTime = null;
    target.ivClearRoomNum = null;

    view7f080344.setOnClickListener(null);
    view7f080344 = null;
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f080146.setOnClickListener(null);
    view7f080146 = null;
    view7f080144.setOnClickListener(null);
    view7f080144 = null;
  }
}
