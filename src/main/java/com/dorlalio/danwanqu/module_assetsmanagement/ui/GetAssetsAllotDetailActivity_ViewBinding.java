/*
 * Binds the rv field of GetAssetsAllotDetailActivity to the view with id R.id.rv and nulls it on
 * unbind; the one-argument constructor searches from the window's decor view.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class GetAssetsAllotDetailActivity_ViewBinding implements Unbinder {
  private GetAssetsAllotDetailActivity target;

  @UiThread
  public GetAssetsAllotDetailActivity_ViewBinding(GetAssetsAllotDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetAssetsAllotDetailActivity_ViewBinding(GetAssetsAllotDetailActivity target, View source) {
    this.target = target;

    // Throws if the layout has no RecyclerView with this id, naming field 'rv' in the message.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    GetAssetsAllotDetailActivity target = this.target;
    // A repeated unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
