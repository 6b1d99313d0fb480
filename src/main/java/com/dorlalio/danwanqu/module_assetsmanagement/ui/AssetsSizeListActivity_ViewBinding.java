/*
 * Binds the rv field of AssetsSizeListActivity to the view with id R.id.rv and clears it on
 * unbind; the one-argument constructor searches the window's decor view.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsSizeListActivity_ViewBinding implements Unbinder {
  private AssetsSizeListActivity target;

  @UiThread
  public AssetsSizeListActivity_ViewBinding(AssetsSizeListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssetsSizeListActivity_ViewBinding(AssetsSizeListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks a RecyclerView with this id, naming the field in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AssetsSizeListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
