/*
 * Binds MoreServiceActivity's rv field to the R.id.rv view, throwing if that view is absent or is
 * not a RecyclerView, and nulls the field on unbind.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class MoreServiceActivity_ViewBinding implements Unbinder {
    public MoreServiceActivity target;

    public MoreServiceActivity_ViewBinding(MoreServiceActivity target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MoreServiceActivity target = this.target;
        // The first unbind nulls target, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv = null;
    }
}
