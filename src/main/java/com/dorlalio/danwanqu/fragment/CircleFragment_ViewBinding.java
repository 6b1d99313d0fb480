/*
 * Connects CircleFragment's view fields to the views with matching ids under the given root, and
 * routes clicks on tb_right_tv to onViewClicked through a debouncing listener. unbind() clears the
 * fragment's view fields, removes that click listener, and drops the target reference. That last
 * step makes a second call fail instead of running twice.
 */
package com.dorlalio.danwanqu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then serves as the already-cleared flag.
   */
  public CircleFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  public View rightTvView;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    View view;
    target.tbTitleTv = Utils.findRequiredViewAsType(source, R.id.tb_title_tv, "field 'tbTitleTv'", TextView.class);
    target.tbLeftIv = Utils.findRequiredViewAsType(source, R.id.tb_left_iv, "field 'tbLeftIv'", ImageView.class);
    target.tbLeftTv = Utils.findRequiredViewAsType(source, R.id.tb_left_tv, "field 'tbLeftTv'", TextView.class);
    target.tbLeftLl = Utils.findRequiredViewAsType(source, R.id.tb_left_ll, "field 'tbLeftLl'", LinearLayout.class);
    // The text names the field and method in the error raised when no view with this id exists.
    view = Utils.findRequiredView(source, R.id.tb_right_tv, "field 'tbRightTv' and method 'onViewClicked'");
    target.tbRightTv = Utils.castView(view, R.id.tb_right_tv, "field 'tbRightTv'", TextView.class);
    rightTvView = view;
    // The debouncing listener ignores rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tbRightIv = Utils.findRequiredViewAsType(source, R.id.tb_right_iv, "field 'tbRightIv'", ImageView.class);
    target.tbRightLl = Utils.findRequiredViewAsType(source, R.id.tb_right_ll, "field 'tbRightLl'", LinearLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleTv = null;
    target.tbLeftIv = null;
    target.tbLeftTv = null;
    target.tbLeftLl = null;
    target.tbRightTv = null;
    target.tbRightIv = null;
    target.tbRightLl = null;
    target.rv = null;
    target.sfl = null;

    // Removing the listener stops the view from calling back into the released fragment.
    rightTvView.setOnClickListener(null);
    rightTvView = null;
  }
}
