/*
 * Connects MeetingRoomFragment's annotated fields to views in its layout and routes clicks on six
 * of them to its onViewClicked. The constructor looks up each view by id, casts it and stores it
 * on the target. For each clickable view it also keeps its own reference, so unbind can later
 * detach the listener. unbind clears every target field and listener and may run only once; a
 * second call throws.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class MeetingRoomFragment_ViewBinding implements Unbinder {

    /**
     * The fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private MeetingRoomFragment target;

    /**
     * One entry for each clickable id, kept so that unbind can remove their listeners after the
     * target's fields are nulled.
     */
    private View view7f080344;
    private View view7f0802ed;
    private View view7f080146;
    private View view7f080144;
    private View view7f080302;
    private View view7f080142;

    public MeetingRoomFragment_ViewBinding(MeetingRoomFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if source lacks this id, so a layout
        // missing any of these views fails at binding.
        view = Utils.findRequiredView(source, R.id.tv_useingTime, "field 'tvUseingTime' and method 'onViewClicked'");
        target.tvUseingTime = Utils.castView(view, R.id.tv_useingTime, "field 'tvUseingTime'", TextView.class);
        view7f080344 = view;
        // ButterKnife's debouncing listener drops a rapid repeat click before forwarding to the
        // fragment's single click handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id
                .tv_bindingPosition, "field 'tvBindingPosition' and method 'onViewClicked'");
        target.tvBindingPosition = Utils.castView(view, R.id.tv_bindingPosition, "field " +
                "'tvBindingPosition'", TextView.class);
        view7f0802ed = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and the refresh layout are bound as fields only; they have no click listener,
        // so no reference to them is kept here.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_clearTime, "field 'ivClearTime' and method 'onViewClicked'");
        target.ivClearTime = Utils.castView(view, R.id.iv_clearTime, "field 'ivClearTime'", ImageView.class);
        view7f080146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clearRoomNum, "field 'ivClearRoomNum' and method 'onViewClicked'");
        target.ivClearRoomNum = Utils.castView(view, R.id.iv_clearRoomNum, "field 'ivClearRoomNum'", ImageView.class);
        view7f080144 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
        target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
        view7f080302 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clearEndTime, "field 'ivClearEndTime' and method 'onViewClicked'");
        target.ivClearEndTime = Utils.castView(view, R.id.iv_clearEndTime, "field 'ivClearEndTime'", ImageView.class);
        view7f080142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copied to a local first, so the field can be nulled before the target's views are
        // released.
        MeetingRoomFragment target = this.target;
        if (target != null) {
            this.target = null;

            target.tvUseingTime = null;
            target.tvBindingPosition = null;
            target.rv = null;
            target.sfl = null;
            target.ivClearTime = null;
            target.ivClearRoomNum = null;
            target.tvEndTime = null;
            target.ivClearEndTime = null;

            // The listeners are removed from the stored views, so those views no longer reach the
            // fragment through their click handlers.
            view7f080344.setOnClickListener(null);
            view7f080344 = null;
            view7f0802ed.setOnClickListener(null);
            view7f0802ed = null;
            view7f080146.setOnClickListener(null);
            view7f080146 = null;
            view7f080144.setOnClickListener(null);
            view7f080144 = null;
            view7f080302.setOnClickListener(null);
            view7f080302 = null;
            view7f080142.setOnClickListener(null);
            view7f080142 = null;
        } else {
            // Reached when unbind is called a second time.
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
