/*
 * Connects ActionFragment's annotated view fields to a layout. The constructor looks up each id in
 * the source view and writes the typed result into the target's public fields; unbind then nulls
 * those same fields and drops the target. Calling unbind a second time throws
 * IllegalStateException because target is already null. The webView field is not touched here.
 */
package com.dorlalio.danwanqu.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class ActionFragment_ViewBinding implements Unbinder {
  public ActionFragment target;

  public ActionFragment_ViewBinding(ActionFragment target, View source) {
    this.target = target;

    // Each lookup is required and typed, so a missing id or a view of another class fails at bind
    // time rather than on later use.
    target.tbTitleTv = Utils.findRequiredViewAsType(source, R.id.tb_title_tv, "field 'tbTitleTv'", TextView.class);
    target.tbLeftIv = Utils.findRequiredViewAsType(source, R.id.tb_left_iv, "field 'tbLeftIv'", ImageView.class);
    target.tbLeftTv = Utils.findRequiredViewAsType(source, R.id.tb_left_tv, "field 'tbLeftTv'", TextView.class);
    target.tbLeftLl = Utils.findRequiredViewAsType(source, R.id.tb_left_ll, "field 'tbLeftLl'", LinearLayout.class);
    target.tbRightTv = Utils.findRequiredViewAsType(source, R.id.tb_right_tv, "field 'tbRightTv'", TextView.class);
    target.tbRightIv = Utils.findRequiredViewAsType(source, R.id.tb_right_iv, "field 'tbRightIv'", ImageView.class);
    target.tbRightLl = Utils.findRequiredViewAsType(source, R.id.tb_right_ll, "field 'tbRightLl'", LinearLayout.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ActionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbTitleTv = null;
    target.tbLeftIv = null;
    target.tbLeftTv = null;
    target.tbLeftLl = null;
    target.tbRightTv = null;
    target.tbRightIv = null;
    target.tbRightLl = null;
    target.llWeb = null;
  }
}
