/*
 * Fills SpaceAppointmentActivity's tab, pager and commit-bar fields from its layout, and clears
 * them again on unbind.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;

public class SpaceAppointmentActivity_ViewBinding implements Unbinder {
    private SpaceAppointmentActivity target;

    public SpaceAppointmentActivity_ViewBinding(SpaceAppointmentActivity target) {
        // The window's decor view is used as the root for the lookups.
        this(target, target.getWindow().getDecorView());
    }

    public SpaceAppointmentActivity_ViewBinding(SpaceAppointmentActivity target, View source) {
        this.target = target;

        // Each view is required, so a missing id or a wrong type throws with the field name in the
        // message.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SpaceAppointmentActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tab = null;
        target.vp = null;
        target.btnOther = null;
        target.btnCommit = null;
        target.layoutCommit = null;
    }
}
