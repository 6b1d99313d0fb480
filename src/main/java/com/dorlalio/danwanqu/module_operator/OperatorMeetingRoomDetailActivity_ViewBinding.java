/*
 * Binds the activity's annotated view fields and click handler to the views in its layout using
 * ButterKnife's required-view lookups. The constructor looks up each view by id, stores it in the
 * activity's public field and attaches a debouncing listener to each of the four buttons that
 * forwards clicks to onViewClicked. unbind() reverses this: it clears every field, removes the
 * listeners, and may be called only once.
 */
package com.dorlalio.danwanqu.module_operator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class OperatorMeetingRoomDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind(); a null value marks bindings as already
     * released.
     */
    private OperatorMeetingRoomDetailActivity target;

    /**
     * The button views are kept here so unbind() can detach their listeners after the activity's
     * fields are nulled.
     */
    private View viewBtnOther;
    private View viewBtnCommit;
    private View viewBtnAssetsNormal;
    private View viewBtnAssetsUnnormal;

    public OperatorMeetingRoomDetailActivity_ViewBinding(OperatorMeetingRoomDetailActivity target) {
        // With no source view given, lookups run against the window's decor view, so the layout
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public OperatorMeetingRoomDetailActivity_ViewBinding(final OperatorMeetingRoomDetailActivity target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if the id is missing or the view is not of the
        // given type; the string only names the field in that error.
        target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
        target.ivAssetsStatus = Utils.findRequiredViewAsType(source, R.id.iv_assetsStatus, "field 'ivAssetsStatus'", ImageView.class);
        target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", RelativeLayout.class);
        target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointmentDate, "field 'tvAppointmentDate'", TextView.class);
        target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointmentTime, "field 'tvAppointmentTime'", TextView.class);
        target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_personNum, "field 'tvPersonNum'", TextView.class);
        target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
        target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rvProperty, "field 'rvProperty'", RecyclerView.class);
        target.ivAddAssets = Utils.findRequiredViewAsType(source, R.id.iv_addAssets, "field 'ivAddAssets'", ImageView.class);
        target.llAddAssetsTop = Utils.findRequiredViewAsType(source, R.id.ll_addAssetsTop, "field 'llAddAssetsTop'", LinearLayout.class);
        target.llAddAssets = Utils.findRequiredViewAsType(source, R.id.ll_addAssets, "field 'llAddAssets'", LinearLayout.class);
        target.rvAddProperty = Utils.findRequiredViewAsType(source, R.id.rv_addProperty, "field 'rvAddProperty'", RecyclerView.class);
        target.etAssetsRemark = Utils.findRequiredViewAsType(source, R.id.et_assets_remark, "field 'etAssetsRemark'", EditText.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
        // Clickable views are found first and then cast, so one lookup serves both the field and
        // the listener; the message names both in case the id is missing.
        viewBtnOther = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
        target.btnOther = Utils.castView(viewBtnOther, R.id.btn_other, "field 'btnOther'", Button.class);
        // ButterKnife's debouncing listener drops a repeated click that arrives before it
        // re-enables itself, so one tap gives one onViewClicked call.
        viewBtnOther.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Commit button, wired like the other buttons; its text is set later by initView().
        viewBtnCommit = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
        target.btnCommit = Utils.castView(viewBtnCommit, R.id.btn_commit, "field 'btnCommit'", Button.class);
        viewBtnCommit.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
        // Both status buttons forward to onViewClicked, which picks the status value by view id.
        viewBtnAssetsNormal = Utils.findRequiredView(source, R.id.btn_assets_normal, "field 'btnAssetsNormal' and method 'onViewClicked'");
        target.btnAssetsNormal = Utils.castView(viewBtnAssetsNormal, R.id.btn_assets_normal, "field 'btnAssetsNormal'", Button.class);
        viewBtnAssetsNormal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewBtnAssetsUnnormal = Utils.findRequiredView(source, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal' and method 'onViewClicked'");
        target.btnAssetsUnnormal = Utils.castView(viewBtnAssetsUnnormal, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal'", Button.class);
        viewBtnAssetsUnnormal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutAssetStatusBtn = Utils.findRequiredViewAsType(source, R.id.layout_assetStatus_btn, "field 'layoutAssetStatusBtn'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OperatorMeetingRoomDetailActivity target = this.target;
        // A second unbind() throws instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so the activity must not touch these views after unbinding.
        target.ivQrcode = null;
        target.ivAssetsStatus = null;
        target.llQrcode = null;
        target.tvAppointmentDate = null;
        target.tvAppointmentTime = null;
        target.tvPersonNum = null;
        target.tvTheme = null;
        target.rvProperty = null;
        target.ivAddAssets = null;
        target.llAddAssetsTop = null;
        target.llAddAssets = null;
        target.rvAddProperty = null;
        target.etAssetsRemark = null;
        target.llRemark = null;
        target.btnOther = null;
        target.btnCommit = null;
        target.layoutCommit = null;
        target.btnAssetsNormal = null;
        target.btnAssetsUnnormal = null;
        target.layoutAssetStatusBtn = null;

        // Removing each listener drops the anonymous class that holds the activity, then the
        // stored view reference is cleared.
        viewBtnOther.setOnClickListener(null);
        viewBtnOther = null;
        viewBtnCommit.setOnClickListener(null);
        viewBtnCommit = null;
        viewBtnAssetsNormal.setOnClickListener(null);
        viewBtnAssetsNormal = null;
        viewBtnAssetsUnnormal.setOnClickListener(null);
        viewBtnAssetsUnnormal = null;
    }
}
