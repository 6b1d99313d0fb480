/*
 * Wires MeetingRoomDetailActivity's header text views, list and refresh layout by id from a root
 * view, and clears them on unbind. The one-argument form roots the lookups at the window's decor
 * view.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class MeetingRoomDetailActivity_ViewBinding implements Unbinder {
    private MeetingRoomDetailActivity target;

    public MeetingRoomDetailActivity_ViewBinding(MeetingRoomDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MeetingRoomDetailActivity_ViewBinding(MeetingRoomDetailActivity target, View source) {
        this.target = target;
        // Each lookup requires the id to exist with the given class; the quoted string names the
        // field in the failure message.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
        target.tvVolume = Utils.findRequiredViewAsType(source, R.id.tv_volume, "field 'tvVolume'", TextView.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MeetingRoomDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind hits the null check above
        // and throws.
        this.target = null;

        target.tvName = null;
        target.tvPosition = null;
        target.tvVolume = null;
        target.rv = null;
        target.sfl = null;
    }
}
