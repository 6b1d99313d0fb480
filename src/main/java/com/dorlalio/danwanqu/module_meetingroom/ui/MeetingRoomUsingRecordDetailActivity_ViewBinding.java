/*
 * Binds the views of the meeting-room usage record detail screen to the activity's fields and
 * wires up their click handlers. The constructor finds each view by id under the source view,
 * casts it to the field's type and assigns it on the target. Eight of these views also get a click
 * listener that forwards to the target's single onViewClicked(View). Those eight are kept in
 * fields so that unbind() can later null the target's view fields and detach every listener.
 * Construction must come before unbind, and unbind may run only once.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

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

/**
 * Holds the bound activity until unbind(); a null target marks the bindings as already released.
 */
public class MeetingRoomUsingRecordDetailActivity_ViewBinding implements Unbinder {
  private MeetingRoomUsingRecordDetailActivity target;

  /**
   * Each of these eight fields keeps the view that got a click listener in the constructor,
   * because unbind() needs that exact reference to set the listener back to null; views bound only
   * as fields are not stored here.
   */
  private View qrcodeView;

  private View addAssetsView;

  private View otherView;

  private View commitView;

  private View changeView;

  private View cancelView;

  private View assetsNormalView;

  private View assetsUnnormalView;

  public MeetingRoomUsingRecordDetailActivity_ViewBinding(
      MeetingRoomUsingRecordDetailActivity target) {
    // Uses the window's decor view as the lookup root, so every id searched for must lie in the
    // activity's view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public MeetingRoomUsingRecordDetailActivity_ViewBinding(
      final MeetingRoomUsingRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this field and method when the id is not found
    // under source, so construction stops at the first absent id instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onViewClicked'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    qrcodeView = view;
    // Every click listener forwards to the same onViewClicked, so the activity must tell the eight
    // sources apart by view id; DebouncingOnClickListener drops repeat clicks that arrive in quick
    // succession before making that call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call; a view whose class differs
    // from the field's type makes the cast fail, with the field name in the message.
    target.tvAppointmentDate = Utils.findRequiredViewAsType(source, R.id.tv_appointmentDate, "field 'tvAppointmentDate'", TextView.class);
    target.tvAppointmentTime = Utils.findRequiredViewAsType(source, R.id.tv_appointmentTime, "field 'tvAppointmentTime'", TextView.class);
    target.tvPersonNum = Utils.findRequiredViewAsType(source, R.id.tv_personNum, "field 'tvPersonNum'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rvProperty, "field 'rvProperty'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_addAssets, "field 'ivAddAssets' and method 'onViewClicked'");
    target.ivAddAssets = Utils.castView(view, R.id.iv_addAssets, "field 'ivAddAssets'", ImageView.class);
    addAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAddAssetsTop = Utils.findRequiredViewAsType(source, R.id.ll_addAssetsTop, "field 'llAddAssetsTop'", LinearLayout.class);
    target.llAddAssets = Utils.findRequiredViewAsType(source, R.id.ll_addAssets, "field 'llAddAssets'", LinearLayout.class);
    target.rvAddProperty = Utils.findRequiredViewAsType(source, R.id.rv_addProperty, "field 'rvAddProperty'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "field 'btnChange' and method 'onViewClicked'");
    target.btnChange = Utils.castView(view, R.id.btn_change, "field 'btnChange'", Button.class);
    changeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutChangeBtn = Utils.findRequiredViewAsType(source, R.id.layout_change_btn, "field 'layoutChangeBtn'", LinearLayout.class);
    target.llQrcode = Utils.findRequiredViewAsType(source, R.id.ll_qrcode, "field 'llQrcode'", RelativeLayout.class);
    target.ivAssetsStatus = Utils.findRequiredViewAsType(source, R.id.iv_assetsStatus, "field 'ivAssetsStatus'", ImageView.class);
    target.etAssetsRemark = Utils.findRequiredViewAsType(source, R.id.et_assets_remark, "field 'etAssetsRemark'", EditText.class);
    target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_assets_normal, "field 'btnAssetsNormal' and method 'onViewClicked'");
    target.btnAssetsNormal = Utils.castView(view, R.id.btn_assets_normal, "field 'btnAssetsNormal'", Button.class);
    assetsNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal' and method 'onViewClicked'");
    target.btnAssetsUnnormal = Utils.castView(view, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal'", Button.class);
    assetsUnnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAssetStatusBtn = Utils.findRequiredViewAsType(source, R.id.layout_assetStatus_btn, "field 'layoutAssetStatusBtn'", LinearLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingRoomUsingRecordDetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields drops its references into the view tree; the binding's
    // own stored click views are released after this.
    target.ivQrcode = null;
    target.tvAppointmentDate = null;
    target.tvAppointmentTime = null;
    target.tvPersonNum = null;
    target.tvTheme = null;
    target.rvProperty = null;
    target.ivAddAssets = null;
    target.llAddAssetsTop = null;
    target.llAddAssets = null;
    target.rvAddProperty = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.btnChange = null;
    target.btnCancel = null;
    target.layoutChangeBtn = null;
    target.llQrcode = null;
    target.ivAssetsStatus = null;
    target.etAssetsRemark = null;
    target.llRemark = null;
    target.btnAssetsNormal = null;
    target.btnAssetsUnnormal = null;
    target.layoutAssetStatusBtn = null;
    target.tvTips = null;

    // Each stored click view has its listener removed before the reference is dropped, because the
    // anonymous listener holds the captured activity and would otherwise keep it reachable from
    // the view.
    qrcodeView.setOnClickListener(null);
    qrcodeView = null;
    addAssetsView.setOnClickListener(null);
    addAssetsView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    changeView.setOnClickListener(null);
    changeView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    assetsNormalView.setOnClickListener(null);
    assetsNormalView = null;
    assetsUnnormalView.setOnClickListener(null);
    assetsUnnormalView = null;
  }
}
