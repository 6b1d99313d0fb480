/*
 * Looks up the fourteen views that VisitorInviteDetailActivity uses, casts them and stores them in
 * its fields. It routes clicks on four of them (close, QR code, WeChat share, message share) to
 * the activity's onClick. The constructor finds each id in the source tree. It keeps a reference
 * to each clickable view so that unbind can remove that view's listener. unbind clears the fields
 * and the listeners exactly once; it nulls the target first, so any further call throws.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.widget.MyHorizontalImageTextView;

public class VisitorInviteDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the bindings as cleared.
   */
  private VisitorInviteDetailActivity target;

  /**
   * This view and the next three are kept only so that unbind can detach their listeners.
   */
  private View viewBtnCommit;

  private View viewIvQrcode;

  private View viewItvShareWechat;

  private View viewItvShareMessage;

  /**
   * Binds against the window's decor view, so the ids are searched for across the whole screen
   * content.
   */
  public VisitorInviteDetailActivity_ViewBinding(VisitorInviteDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInviteDetailActivity_ViewBinding(final VisitorInviteDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class fails here, with a message naming the field.
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    target.tvVisitorName = Utils.findRequiredViewAsType(source, R.id.tv_visitorName, "field 'tvVisitorName'", TextView.class);
    target.tvVisitorPhone = Utils.findRequiredViewAsType(source, R.id.tv_visitorPhone, "field 'tvVisitorPhone'", TextView.class);
    target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_beginTime, "field 'tvBeginTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    target.tvVisitContent = Utils.findRequiredViewAsType(source, R.id.tv_visit_content, "field 'tvVisitContent'", TextView.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    // findRequiredView and castView are used in two steps because the same view is needed both for
    // the field and for the listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    // All four listeners call the single onClick method, which picks the action by view id.
    // Debouncing collapses rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrcode' and method 'onClick'");
    target.ivQrcode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    viewIvQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // layoutCommit and btnOther are bound but get no listener here.
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.itv_share_wechat, "field 'itvShareWechat' and method 'onClick'");
    target.itvShareWechat = Utils.castView(view, R.id.itv_share_wechat, "field 'itvShareWechat'", MyHorizontalImageTextView.class);
    viewItvShareWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.itv_share_message, "field 'itvShareMessage' and method 'onClick'");
    target.itvShareMessage = Utils.castView(view, R.id.itv_share_message, "field 'itvShareMessage'", MyHorizontalImageTextView.class);
    viewItvShareMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvPlate = Utils.findRequiredViewAsType(source, R.id.tv_plate, "field 'tvPlate'", TextView.class);
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorInviteDetailActivity target = this.target;
    // A second unbind would otherwise dereference listener views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all fourteen fields, so the activity keeps no views after unbind.
    target.tvRoomNum = null;
    target.tvVisitorName = null;
    target.tvVisitorPhone = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.tvVisitContent = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.ivQrcode = null;
    target.layoutCommit = null;
    target.itvShareWechat = null;
    target.itvShareMessage = null;
    target.tvPlate = null;
    target.tvCompany = null;

    // Removing each listener releases the anonymous class that captured the activity.
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewIvQrcode.setOnClickListener(null);
    viewIvQrcode = null;
    viewItvShareWechat.setOnClickListener(null);
    viewItvShareWechat = null;
    viewItvShareMessage.setOnClickListener(null);
    viewItvShareMessage = null;
  }
}
