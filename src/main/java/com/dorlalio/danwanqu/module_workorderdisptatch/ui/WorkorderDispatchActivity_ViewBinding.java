/*
 * Connects WorkorderDispatchActivity's tab, vp, btnOther, btnCommit and layoutCommit fields to the
 * views with matching ids, and sets all five to null on unbind.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;

public class WorkorderDispatchActivity_ViewBinding implements Unbinder {
    private WorkorderDispatchActivity target;

    /**
     * Uses the window's decor view as the root, so the ids are searched across the whole screen.
     */
    public WorkorderDispatchActivity_ViewBinding(WorkorderDispatchActivity WorkorderDispatchActivity) {
        this(WorkorderDispatchActivity, WorkorderDispatchActivity.getWindow().getDecorView());
    }

    /**
     * Each lookup throws if its id is missing from view or belongs to a view of another type, so
     * the layout must contain all five.
     */
    public WorkorderDispatchActivity_ViewBinding(WorkorderDispatchActivity WorkorderDispatchActivity, View view) {
        this.target = WorkorderDispatchActivity;
        WorkorderDispatchActivity.tab = Utils.findRequiredViewAsType(view, R.id.tab, "field 'tab'", TabLayout.class);
        WorkorderDispatchActivity.vp = Utils.findRequiredViewAsType(view, R.id.vp, "field 'vp'", ViewPager.class);
        WorkorderDispatchActivity.btnOther = Utils.findRequiredViewAsType(view, R.id.btn_other, "field 'btnOther'", Button.class);
        WorkorderDispatchActivity.btnCommit = Utils.findRequiredViewAsType(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        WorkorderDispatchActivity.layoutCommit = Utils.findRequiredViewAsType(view, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    }

    /**
     * After the first call target is null, so a second call throws instead of clearing again.
     */
    @Override
    public void unbind() {
        WorkorderDispatchActivity workOrderCheckActivity = this.target;
        if (workOrderCheckActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        workOrderCheckActivity.tab = null;
        workOrderCheckActivity.vp = null;
        workOrderCheckActivity.btnOther = null;
        workOrderCheckActivity.btnCommit = null;
        workOrderCheckActivity.layoutCommit = null;
    }
}
