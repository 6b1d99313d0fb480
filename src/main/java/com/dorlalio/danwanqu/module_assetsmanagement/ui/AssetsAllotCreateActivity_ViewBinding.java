/*
 * Connects the activity's bound fields and its click method to views in its layout. The
 * constructor looks up each id in the source view, fails if a view is missing or of the wrong
 * type, and assigns it to the target. Both buttons forward clicks to onViewClicked through
 * debouncing listeners. unbind may run once; it nulls the target's fields and detaches the
 * listeners.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AssetsAllotCreateActivity_ViewBinding implements Unbinder {
    private AssetsAllotCreateActivity target;

    private View btnOtherView;

    private View btnCommitView;

    /**
     * Uses the window's decor view as the root to search, so the layout must already be set when
     * this runs.
     */
    public AssetsAllotCreateActivity_ViewBinding(AssetsAllotCreateActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AssetsAllotCreateActivity_ViewBinding(final AssetsAllotCreateActivity target, View source) {
        this.target = target;

        target.llAdd = Utils.findRequiredViewAsType(source, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
        target.tvNoEquip = Utils.findRequiredViewAsType(source, R.id.tv_noEquip, "field 'tvNoEquip'", TextView.class);
        target.rvMain = Utils.findRequiredViewAsType(source, R.id.rv_main, "field 'rvMain'", RelativeLayout.class);

        View otherButton = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
        target.btnOther = Utils.castView(otherButton, R.id.btn_other, "field 'btnOther'", Button.class);
        btnOtherView = otherButton;
        // The debouncing listener ignores repeat taps that come very close together, which keeps a
        // quick double tap on commit from sending the order twice.
        otherButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View commitButton = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(commitButton, R.id.btn_commit, "field 'btnCommit'", Button.class);
        btnCommitView = commitButton;
        commitButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AssetsAllotCreateActivity target = this.target;
        // A second unbind throws, because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llAdd = null;
        target.tvNoEquip = null;
        target.rvMain = null;
        target.btnOther = null;
        target.btnCommit = null;
        target.layoutCommit = null;

        // Removing the listeners drops their hold on the activity through the captured target.
        btnOtherView.setOnClickListener(null);
        btnOtherView = null;
        btnCommitView.setOnClickListener(null);
        btnCommitView = null;
    }
}
