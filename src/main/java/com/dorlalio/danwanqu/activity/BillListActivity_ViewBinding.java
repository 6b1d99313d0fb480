/*
 * Wires BillListActivity's views from the inflated layout: the name and date labels, the list and
 * the refresh layout are looked up as required views and stored in the activity's fields. The date
 * label and its surrounding frame both get a debouncing click listener that calls onViewClick,
 * which opens the year picker. Both clickable views are kept in fields so that unbind can remove
 * their listeners. unbind clears every reference and may run only once.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class BillListActivity_ViewBinding implements Unbinder {
  public BillListActivity target;

  public View view2131230971;

  public View view2131231433;

  public BillListActivity_ViewBinding(final BillListActivity target, View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // tvDate is both stored as a field and made clickable, so it is fetched once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'onViewClick'");
    target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", TextView.class);
    view2131230971 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // flDate is needed only for its click handler and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.flDate, "method 'onViewClick'");
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvDate = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    view2131230971.setOnClickListener(null);
    view2131230971 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
  }
}
