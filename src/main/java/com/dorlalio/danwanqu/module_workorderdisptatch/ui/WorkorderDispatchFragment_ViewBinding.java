/*
 * Binds the fragment's list and refresh-layout fields to views found by id under the given root,
 * and unbind clears both fields once; a missing or mistyped view makes the constructor throw.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class WorkorderDispatchFragment_ViewBinding implements Unbinder {
  private WorkorderDispatchFragment target;

  public WorkorderDispatchFragment_ViewBinding(WorkorderDispatchFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkorderDispatchFragment target = this.target;
    // Clearing the stored target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sfl = null;
  }
}
