/*
 * Looks up the views of the visitor-invite creation screen in a view tree, casts them and stores
 * them in the activity's fields. It routes clicks on five of those views to the activity's
 * onViewClicked method. The constructor does all the binding. It keeps a reference to each
 * clickable view so that unbind can later remove that view's listener. unbind clears the
 * activity's fields and the listeners, and it may run only once, because it nulls the target first
 * and a second call then throws.
 */
package com.dorlalio.danwanqu.module_visitorinvite.ui;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.widget.MyInputText;

public class VisitorInviteCreateActivity_ViewBinding implements Unbinder {
  /**
   * The activity that receives the views. It is set to null in unbind, and that null is the marker
   * that the bindings have already been cleared.
   */
  private VisitorInviteCreateActivity target;

  /**
   * This view and the four fields that follow it are kept only so that unbind can detach their
   * click listeners.
   */
  private View viewTvRoomNum;

  private View viewTvBeginTime;

  private View viewTvEndTime;

  private View viewBtnCommit;

  private View viewTvPlate;

  /**
   * Binds against the activity window's decor view, so every id is searched for in the whole
   * window content.
   */
  public VisitorInviteCreateActivity_ViewBinding(VisitorInviteCreateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorInviteCreateActivity_ViewBinding(final VisitorInviteCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // If no view in source has this id, findRequiredView fails with a message built from this
    // description string.
    view = Utils.findRequiredView(source, R.id.tv_room_num, "field 'tvRoomNum' and method 'onViewClicked'");
    target.tvRoomNum = Utils.castView(view, R.id.tv_room_num, "field 'tvRoomNum'", TextView.class);
    viewTvRoomNum = view;
    // The debouncing listener collapses rapid repeated taps. All five clickable views share the
    // single onViewClicked method, which must tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler are found and cast in one step, and no reference to them is
    // kept here.
    target.etVisitorName = Utils.findRequiredViewAsType(source, R.id.et_visitorName, "field 'etVisitorName'", EditText.class);
    target.etVisitorPhone = Utils.findRequiredViewAsType(source, R.id.et_visitorPhone, "field 'etVisitorPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_beginTime, "field 'tvBeginTime' and method 'onViewClicked'");
    target.tvBeginTime = Utils.castView(view, R.id.tv_beginTime, "field 'tvBeginTime'", TextView.class);
    viewTvBeginTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endTime, "field 'tvEndTime' and method 'onViewClicked'");
    target.tvEndTime = Utils.castView(view, R.id.tv_endTime, "field 'tvEndTime'", TextView.class);
    viewTvEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etVisitContent = Utils.findRequiredViewAsType(source, R.id.et_visit_content, "field 'etVisitContent'", EditText.class);
    target.btnOther = Utils.findRequiredViewAsType(source, R.id.btn_other, "field 'btnOther'", Button.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_plate, "field 'tvPlate' and method 'onViewClicked'");
    // tv_plate must be a MyInputText in the layout. A view of any other class makes this cast fail
    // while binding.
    target.tvPlate = Utils.castView(view, R.id.tv_plate, "field 'tvPlate'", MyInputText.class);
    viewTvPlate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    target.keyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'keyboardView'", KeyboardView.class);
  }

  @Override
  public void unbind() {
    VisitorInviteCreateActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity holds no view references after unbind.
    target.tvRoomNum = null;
    target.etVisitorName = null;
    target.etVisitorPhone = null;
    target.tvBeginTime = null;
    target.tvEndTime = null;
    target.etVisitContent = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.tvPlate = null;
    target.layoutCommit = null;
    target.keyboardView = null;

    // Removing each listener drops the anonymous class that captured the target activity.
    viewTvRoomNum.setOnClickListener(null);
    viewTvRoomNum = null;
    viewTvBeginTime.setOnClickListener(null);
    viewTvBeginTime = null;
    viewTvEndTime.setOnClickListener(null);
    viewTvEndTime = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
    viewTvPlate.setOnClickListener(null);
    viewTvPlate = null;
  }
}
