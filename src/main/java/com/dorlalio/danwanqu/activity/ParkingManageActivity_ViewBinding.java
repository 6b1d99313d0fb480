/*
 * Fills ParkingManageActivity's four date views, its list and its refresh layout from a source
 * view. Clicks on the two date texts and the two clear icons are routed to target.onViewClicked
 * through DebouncingOnClickListener. The four clickable views are also kept in View fields so that
 * unbind can remove their listeners after clearing the activity's fields. Every lookup is
 * required, so a missing id or wrong view type throws while binding.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class ParkingManageActivity_ViewBinding implements Unbinder {
    public ParkingManageActivity target;

    /**
     * Kept only so unbind can detach the listeners; unbind nulls the activity's own fields before
     * it uses these.
     */
    public View startTimeView;
    public View clearStartTimeView;
    public View endTimeView;
    public View clearEndTimeView;

    public ParkingManageActivity_ViewBinding(ParkingManageActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the click listener, which is why the error text
        // names both.
        view = Utils.findRequiredView(source, R.id.tv_startTime, "field 'tvStartTime' and method 'onViewClicked'");
        target.tvStartTime = Utils.castView(view, R.id.tv_startTime, "field 'tvStartTime'", TextView.class);
        startTimeView = view;
        // DebouncingOnClickListener filters a burst of clicks, so one tap runs onViewClicked once
        // and does not open the date picker twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clearStartTime, "field 'ivClearStartTime' and method 'onViewClicked'");
        target.ivClearStartTime = Utils.castView(view, R.id.iv_clearStartTime, "field 'ivClearStartTime'", ImageView.class);
        clearStartTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        endTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clearEndTime, "field 'ivClearEndTime' and method 'onViewClicked'");
        target.ivClearEndTime = Utils.castView(view, R.id.iv_clearEndTime, "field 'ivClearEndTime'", ImageView.class);
        clearEndTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The list and the refresh layout need only a typed lookup, with no listener.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ParkingManageActivity target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStartTime = null;
        target.ivClearStartTime = null;
        target.tvEndTime = null;
        target.ivClearEndTime = null;
        target.rv = null;
        target.sfl = null;

        // Listeners are removed so these views no longer call into the unbound activity.
        startTimeView.setOnClickListener(null);
        startTimeView = null;
        clearStartTimeView.setOnClickListener(null);
        clearStartTimeView = null;
        endTimeView.setOnClickListener(null);
        endTimeView = null;
        clearEndTimeView.setOnClickListener(null);
        clearEndTimeView = null;
    }
}
