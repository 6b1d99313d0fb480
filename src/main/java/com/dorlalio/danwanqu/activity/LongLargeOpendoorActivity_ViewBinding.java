/*
 * Binds LongLargeOpendoorActivity's views from the inflated layout and routes clicks on the room
 * label and the clear icon to its onViewClicked. The constructor looks up each view by id and
 * fails if any is missing. It keeps the two clickable views so unbind can detach their listeners.
 * unbind clears every bound field and listener and may run only once.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class LongLargeOpendoorActivity_ViewBinding implements Unbinder {
  public LongLargeOpendoorActivity target;

  public View viewTvRoomNum;

  public View viewIvClear;

  public LongLargeOpendoorActivity_ViewBinding(final LongLargeOpendoorActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_room_num, "field 'tvRoomNum' and method 'onViewClicked'");
    target.tvRoomNum = Utils.castView(view, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    viewTvRoomNum = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start the room picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClicked'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LongLargeOpendoorActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRoomNum = null;
    target.ivClear = null;
    target.rv = null;
    target.sfl = null;

    // Removing the listeners stops the views from holding on to the activity through the anonymous
    // classes.
    viewTvRoomNum.setOnClickListener(null);
    viewTvRoomNum = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
  }
}
