/*
 * Connects EntranceAccessRecordFragment's view fields to the views with matching ids under the
 * given root. The date text, the date-clear icon, the position text and the position-clear icon
 * each get a debouncing listener that passes the clicked view to onClick. onClick picks its action
 * by the view's id. unbind() clears all six view fields, removes the four listeners and drops the
 * target, so it can run only once.
 */
package com.dorlalio.danwanqu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class EntranceAccessRecordFragment_ViewBinding implements Unbinder {
  public EntranceAccessRecordFragment target;

  /**
   * Each of the four clickable views is kept here so unbind can remove its listener.
   */
  public View tvCreateTimeView;

  public View ivClearTimeView;

  public View tvPositionView;

  public View ivClearPositionView;

  @UiThread
  public EntranceAccessRecordFragment_ViewBinding(EntranceAccessRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // The view is looked up once, cast into the field, and given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_createTime, "field 'tvCreateTime' and method 'onClick'");
    target.tvCreateTime = Utils.castView(view, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
    tvCreateTimeView = view;
    // The clicked view is passed on so onClick can tell the four views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearTime, "field 'ivClearTime' and method 'onClick'");
    target.ivClearTime = Utils.castView(view, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
    ivClearTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The list and the refresh layout get no click listener, so they need no kept reference.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_position, "field 'tvPosition' and method 'onClick'");
    target.tvPosition = Utils.castView(view, R.id.tv_position, "field 'tvPosition'", TextView.class);
    tvPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clearPosition, "field 'ivClearPosition' and method 'onClick'");
    target.ivClearPosition = Utils.castView(view, R.id.iv_clearPosition, "field 'ivClearPosition'", ImageView.class);
    ivClearPositionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EntranceAccessRecordFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCreateTime = null;
    target.ivClearTime = null;
    target.rv = null;
    target.sfl = null;
    target.tvPosition = null;
    target.ivClearPosition = null;

    // Removing each listener stops the views from calling back into the released fragment.
    tvCreateTimeView.setOnClickListener(null);
    tvCreateTimeView = null;
    ivClearTimeView.setOnClickListener(null);
    ivClearTimeView = null;
    tvPositionView.setOnClickListener(null);
    tvPositionView = null;
    ivClearPositionView.setOnClickListener(null);
    ivClearPositionView = null;
  }
}
