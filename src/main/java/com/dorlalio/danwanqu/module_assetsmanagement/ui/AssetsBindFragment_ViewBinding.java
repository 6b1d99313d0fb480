/*
 * Connects AssetsBindFragment to its layout. The constructor finds each required view by id and
 * stores it in the fragment's fields. For the four clickable views it installs a debouncing
 * listener that forwards to onViewClicked. References to those four views are kept here so unbind
 * can detach their listeners and clear every field it set.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsBindFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
     */
    private AssetsBindFragment target;
    private View tvBindingAssetsClick;
    private View tvBindingPositionClick;
    private View clearAssetsClick;
    private View clearPositionClick;

    public AssetsBindFragment_ViewBinding(final AssetsBindFragment target, View view) {
        this.target = target;
        // The quoted text names the field in the error raised when the view is missing or has the
        // wrong type.
        target.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sfl = Utils.findRequiredViewAsType(view, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
        View view1 = Utils.findRequiredView(view, R.id.tv_bindingAssets, "field 'tvBindingAssets' and method 'onViewClicked'");
        target.tvBindingAssets =  Utils.castView(view1, R.id.tv_bindingAssets, "field 'tvBindingAssets'", TextView.class);
        this.tvBindingAssetsClick = view1;
        // DebouncingOnClickListener drops clicks that arrive right after one it has just handled,
        // so a double tap does not open a picker twice.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view1 is reused for each clickable view, and its value is saved in a field before it is
        // overwritten.
        view1 = Utils.findRequiredView(view, R.id.tv_bindingPosition, "field 'tvBindingPosition' and method 'onViewClicked'");
        target.tvBindingPosition =  Utils.castView(view1, R.id.tv_bindingPosition, "field 'tvBindingPosition'", TextView.class);
        this.tvBindingPositionClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_clearAssets, "field 'ivClearAssets' and method 'onViewClicked'");
        target.ivClearAssets =  Utils.castView(view1, R.id.iv_clearAssets, "field 'ivClearAssets'", ImageView.class);
        this.clearAssetsClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.iv_clearPosition, "field 'ivClearPosition' and method 'onViewClicked'");
        target.ivClearPosition =  Utils.castView(view1, R.id.iv_clearPosition, "field 'ivClearPosition'", ImageView.class);
        this.clearPositionClick = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    public void unbind() {
        AssetsBindFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // target is cleared first, so the binding counts as cleared even if a later step in
            // this method throws.
            this.target = null;
            target.rv = null;
            target.sfl = null;
            target.tvBindingAssets = null;
            target.tvBindingPosition = null;
            target.ivClearAssets = null;
            target.ivClearPosition = null;
            // Listeners are removed before the references are dropped, so these views no longer
            // call into the fragment.
            this.tvBindingAssetsClick.setOnClickListener(null);
            this.tvBindingAssetsClick = null;
            this.tvBindingPositionClick.setOnClickListener(null);
            this.tvBindingPositionClick = null;
            this.clearAssetsClick.setOnClickListener(null);
            this.clearAssetsClick = null;
            this.clearPositionClick.setOnClickListener(null);
            this.clearPositionClick = null;
        }
    }
}
