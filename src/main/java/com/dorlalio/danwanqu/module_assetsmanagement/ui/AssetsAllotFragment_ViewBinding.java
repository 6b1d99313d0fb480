/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the source view and assigns
 * them to its fields, failing if either is missing or of the wrong type. unbind nulls both fields
 * and throws if called a second time.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsAllotFragment_ViewBinding implements Unbinder {
    private AssetsAllotFragment target;

    public AssetsAllotFragment_ViewBinding(AssetsAllotFragment target, View source) {
        this.target = target;

        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);

    }

    @Override
    public void unbind() {
        AssetsAllotFragment target = this.target;
        // target is set to null on the first unbind, which is what makes a second call throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.rv = null;
        target.sfl = null;

    }
}
