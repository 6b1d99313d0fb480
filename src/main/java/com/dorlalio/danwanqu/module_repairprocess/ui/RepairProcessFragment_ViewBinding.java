/*
 * Fills RepairProcessFragment's list and refresh layout fields from views under the given root and
 * clears them on unbind. A missing or mistyped view makes the constructor throw, and a second
 * unbind throws as well.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class RepairProcessFragment_ViewBinding implements Unbinder {
  private RepairProcessFragment target;

  public RepairProcessFragment_ViewBinding(RepairProcessFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    RepairProcessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.sfl = null;
  }
}
