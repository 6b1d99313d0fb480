/*
 * Connects VisitorInviteFragment's rv and sfl fields to the views with the same ids inside the
 * given root view, and sets them back to null on unbind.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class VisitorInviteFragment_ViewBinding implements Unbinder {
    private VisitorInviteFragment target; // 实例声明

    public VisitorInviteFragment_ViewBinding(VisitorInviteFragment visitorInviteFragment, View view) {
        this.target = visitorInviteFragment; // 函数初始化实例
        // findRequiredViewAsType throws if the id is missing from view or belongs to a view of
        // another type.
        visitorInviteFragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        visitorInviteFragment.sfl = Utils.findRequiredViewAsType(view, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    }

    /**
     * A second call throws, since the first one clears target.
     */
    @Override
    public void unbind() {
        VisitorInviteFragment visitorInviteFragment = this.target;
        if (visitorInviteFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            visitorInviteFragment.rv = null;
            visitorInviteFragment.sfl = null;
        }
    }
}
