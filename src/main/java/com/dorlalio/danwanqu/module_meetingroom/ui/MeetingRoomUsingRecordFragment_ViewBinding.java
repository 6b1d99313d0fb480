/*
 * Binds the record-list fragment's four clickable views, plus its list and swipe layouts, to the
 * fragment's fields and routes each click to the fragment's onViewClicked(View). The four click
 * views are kept so that unbind() can remove their listeners. unbind also clears the fragment's
 * view fields and may run only once.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class MeetingRoomUsingRecordFragment_ViewBinding implements Unbinder {
  private MeetingRoomUsingRecordFragment target;

  private View useingTimeView;

  private View bindingPositionView;

  private View clearTimeView;

  private View clearRoomNumView;

  /**
   * There is no single-argument form here: the caller passes the fragment's root view as source,
   * and every id must be found under it.
   */
  public MeetingRoomUsingRecordFragment_ViewBinding(MeetingRoomUsingRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // tvUseingTime is both a bound field and a click source; an id not found or a view of the
    // wrong class throws with the quoted field name.
    view = Utils.findRequiredView(source, R.id.tv_useingTime, "field 'tvUseingTime' and method 'onViewClicked'");
    target.tvUseingTime = Utils.castView(view, R.id.tv_useingTime, "field 'tvUseingTime'", TextView.class);
    useingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bindingPosition, "field 'tvBindingPosition' and method 'onViewClicked'");
    target.tvBindingPosition = Utils.castView(view, R.id.tv_bindingPosition, "field 'tvBindingPosition'", TextView.class);
    bindingPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv and sfl have no click handler, so they are not kept for unbind.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clearTime, "field 'ivClearTime' and method 'onViewClicked'");
    target.ivClearTime = Utils.castView(view, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
    clearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearRoomNum, "field 'ivClearRoomNum' and method 'onViewClicked'");
    target.ivClearRoomNum = Utils.castView(view, R.id.iv_clearRoomNum, "field 'ivClearRoomNum'", ImageView.class);
    clearRoomNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeetingRoomUsingRecordFragment target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUseingTime = null;
    target.tvBindingPosition = null;
    target.rv = null;
    target.sfl = null;
    target.ivClearTime = null;
    target.ivClearRoomNum = null;

    // Detaching the listeners drops the references to the fragment that the anonymous listeners
    // hold.
    useingTimeView.setOnClickListener(null);
    useingTimeView = null;
    bindingPositionView.setOnClickListener(null);
    bindingPositionView = null;
    clearTimeView.setOnClickListener(null);
    clearTimeView = null;
    clearRoomNumView.setOnClickListener(null);
    clearRoomNumView = null;
  }
}
