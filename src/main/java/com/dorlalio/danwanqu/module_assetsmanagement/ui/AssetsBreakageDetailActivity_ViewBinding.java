/*
 * Finds the required RecyclerView with id rv in AssetsBreakageDetailActivity's view tree and
 * assigns it to the rv field; unbind clears that field and may run only once.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBreakageDetailActivity_ViewBinding implements Unbinder {
  private AssetsBreakageDetailActivity target;

  @UiThread
  public AssetsBreakageDetailActivity_ViewBinding(AssetsBreakageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsBreakageDetailActivity_ViewBinding(AssetsBreakageDetailActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsBreakageDetailActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the field drops the activity's reference to the list view.
    target.rv = null;
  }
}
