/*
 * Wires FaceEntryActivity's views from the inflated layout. The face image, camera hint, both
 * buttons and the commit layout are looked up as required views and stored in the activity's
 * fields. The face image and the commit button each get a debouncing click listener that calls
 * onViewClicked, and those two views are kept in fields so unbind can remove the listeners. unbind
 * clears all references and throws if it is called a second time.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class FaceEntryActivity_ViewBinding implements Unbinder {
  public FaceEntryActivity target;

  public View view2131231053;

  public View view2131230845;

  public FaceEntryActivity_ViewBinding(final FaceEntryActivity target, View source) {
    this.target = target;

    View view;
    // ivImg is both a field and a click target, so it is fetched once and cast separately.
    view = Utils.findRequiredView(source, R.id.iv_img, "field 'ivImg' and method 'onViewClicked'");
    target.ivImg = Utils.castView(view, R.id.iv_img, "field 'ivImg'", ImageView.class);
    view2131231053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    // btnCommit is handled the same way: stored on the activity and routed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FaceEntryActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivCamera = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131231053.setOnClickListener(null);
    view2131231053 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
  }
}
