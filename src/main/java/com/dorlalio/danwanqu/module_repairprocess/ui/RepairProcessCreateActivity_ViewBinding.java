/*
 * Connects the activity's annotated fields and its onViewClicked handler to views in a layout,
 * using ButterKnife's lookup helpers. The constructor finds each required view by id, assigns the
 * field, and for the room, type, time and commit views keeps a reference and attaches a debouncing
 * click listener. unbind reverses this by nulling the fields and detaching those four listeners,
 * and it can run only once.
 */
package com.dorlalio.danwanqu.module_repairprocess.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class RepairProcessCreateActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private RepairProcessCreateActivity target;

    /**
     * Kept only so unbind can detach the click listener from this clicked view; the other three
     * such fields serve the same purpose.
     */
    private View view2131231534;

    private View view2131231529;

    private View view2131231459;

    private View view2131230845;

    public RepairProcessCreateActivity_ViewBinding(RepairProcessCreateActivity target) {
        // Uses the window's decor view as the root to search, so the activity's content must be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RepairProcessCreateActivity_ViewBinding(final RepairProcessCreateActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the given description if the id is absent, naming the field
        // and method that needed it.
        view = Utils.findRequiredView(source, R.id.tv_room_num, "field 'tvRoomNum' and method 'onViewClicked'");
        target.tvRoomNum = Utils.castView(view, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
        view2131231534 = view;
        // The debouncing listener drops a click that follows another too closely, so fast taps
        // reach onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repair_type, "field 'tvRepairType' and method 'onViewClicked'");
        target.tvRepairType = Utils.castView(view, R.id.tv_repair_type, "field 'tvRepairType'", TextView.class);
        view2131231529 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_appointment_time, "field 'tvAppointmentTime' and method 'onViewClicked'");
        target.tvAppointmentTime = Utils.castView(view, R.id.tv_appointment_time, "field 'tvAppointmentTime'", TextView.class);
        view2131231459 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views take no click listener, so no reference is kept for unbind.
        target.etRepairContent = Utils.findRequiredViewAsType(source, R.id.et_repair_content, "field 'etRepairContent'", EditText.class);
        target.rvSelectedRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'rvSelectedRv'", RecyclerView.class);
        target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view2131230845 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPeople = Utils.findRequiredViewAsType(source, R.id.tv_people, "field 'tvPeople'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        RepairProcessCreateActivity target = this.target;
        // Reaching this line after an earlier unbind throws, because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRoomNum = null;
        target.tvRepairType = null;
        target.tvAppointmentTime = null;
        target.etRepairContent = null;
        target.rvSelectedRv = null;
        target.btnOther = null;
        target.btnCommit = null;
        target.tvPeople = null;
        target.tvPhone = null;
        target.layoutCommit = null;

        // Detaching the listeners drops the references they hold to the activity, then the view
        // fields are cleared.
        view2131231534.setOnClickListener(null);
        view2131231534 = null;
        view2131231529.setOnClickListener(null);
        view2131231529 = null;
        view2131231459.setOnClickListener(null);
        view2131231459 = null;
        view2131230845.setOnClickListener(null);
        view2131230845 = null;
    }
}
