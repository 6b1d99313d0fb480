/*
 * Connects the activity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each id in the source view (by default the window's decor view) and stores
 * it in the matching field of target. It also attaches a debouncing listener to the four buttons,
 * each forwarding to onViewClicked, which tells them apart by view id. unbind reverses all of this
 * by nulling every field and listener, and it may run only once.
 */
package com.dorlalio.danwanqu.module_operator.ui;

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
   * Set by the constructor and cleared by unbind; null marks the bindings as released.
   */
  private OperatorMeetingRoomDetailActivity target;

  /**
   * Kept so unbind can detach their click listeners after the target fields are nulled.
   */
  private View btnOtherView;
  private View btnCommitView;
  private View btnAssetsNormalView;
  private View btnAssetsUnnormalView;

  public OperatorMeetingRoomDetailActivity_ViewBinding(OperatorMeetingRoomDetailActivity target) {
    // Uses the decor view so any id in the activity's whole window can be found.
    this(target, target.getWindow().getDecorView());
  }

  public OperatorMeetingRoomDetailActivity_ViewBinding(final OperatorMeetingRoomDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: if the id is missing or the view has another type, ButterKnife throws an
    // IllegalStateException whose message includes the quoted description.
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
    // For each button the view is found once, cast into the field and kept in its own member, so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOtherView = view;
    // DebouncingOnClickListener ignores a further click that arrives before the first has been
    // handled, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_assets_normal, "field 'btnAssetsNormal' and method 'onViewClicked'");
    target.btnAssetsNormal = Utils.castView(view, R.id.btn_assets_normal, "field 'btnAssetsNormal'", Button.class);
    btnAssetsNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal' and method 'onViewClicked'");
    target.btnAssetsUnnormal = Utils.castView(view, R.id.btn_assets_unnormal, "field 'btnAssetsUnnormal'", Button.class);
    btnAssetsUnnormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutAssetStatusBtn = Utils.findRequiredViewAsType(source, R.id.layout_assetStatus_btn, "field 'layoutAssetStatusBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OperatorMeetingRoomDetailActivity target = this.target;
    // A second unbind call fails here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so the guard above trips on any later call.
    this.target = null;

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

    // Removing the listeners releases the anonymous listener objects, each of which holds a
    // reference to the activity through target.
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnAssetsNormalView.setOnClickListener(null);
    btnAssetsNormalView = null;
    btnAssetsUnnormalView.setOnClickListener(null);
    btnAssetsUnnormalView = null;
  }
}
