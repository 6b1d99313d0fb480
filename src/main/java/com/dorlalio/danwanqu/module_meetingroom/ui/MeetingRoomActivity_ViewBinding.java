/*
 * Wires MeetingRoomActivity's five view fields by id from a root view and clears them again on
 * unbind. The one-argument constructor uses the activity window's decor view as that root.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.dorlalio.danwanqu.R;

public class MeetingRoomActivity_ViewBinding implements Unbinder {
    private MeetingRoomActivity target;


    public MeetingRoomActivity_ViewBinding(MeetingRoomActivity target) {
        this(target, target.getWindow().getDecorView());

    }


    public MeetingRoomActivity_ViewBinding(MeetingRoomActivity target, View source) {

        this.target = target;
        // Each lookup requires the id to be present with the given class; the quoted string names
        // the field in the failure message.
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
        target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
        target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'",
                LinearLayout.class);
    }

    @Override
    public void unbind() {
        MeetingRoomActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tab = null;
        target.vp = null;
        target.btnOther = null;
        target.btnCommit = null;
        target.layoutCommit = null;
    }
}
