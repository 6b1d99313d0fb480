/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout fields to the views with matching ids
 * in the given root, failing if either is absent; unbind clears both fields again.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBreakageFragment_ViewBinding implements Unbinder {
  private AssetsBreakageFragment target;

  public AssetsBreakageFragment_ViewBinding(AssetsBreakageFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AssetsBreakageFragment target = this.target;
    // A binding can be cleared only once; a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sfl = null;
  }
}
