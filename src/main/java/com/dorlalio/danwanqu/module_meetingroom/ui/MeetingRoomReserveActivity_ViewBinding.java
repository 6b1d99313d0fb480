/*
 * Binds the reserve screen's views onto a MeetingRoomReserveActivity and sends clicks on five of
 * them to its onViewClicked. The constructor looks up each required view by id in the source view
 * and assigns it to the matching field of the target. It also keeps the five clickable views so
 * that unbind can detach their listeners later. unbind may run only once: it clears the target's
 * view fields, removes the listeners and drops the kept views, and a second call throws.
 */
package com.dorlalio.danwanqu.module_meetingroom.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public class MeetingRoomReserveActivity_ViewBinding implements Unbinder {
  // The activity being bound; the constructor sets it and unbind nulls it, and that null is how a
  // repeated unbind is detected.
  private MeetingRoomReserveActivity target;

  // The clickable views are kept only so that unbind can remove the listeners set on them; the
  // other bound views get no listener and are not kept.
  private View reserveStartTimeView;

  private View addAssetsView;

  private View otherView;

  private View commitView;

  private View reserveEndTimeView;

  // Searches from the window's decor view, so the activity's layout must already be set when this
  // runs, or the required lookups fail.
  public MeetingRoomReserveActivity_ViewBinding(MeetingRoomReserveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MeetingRoomReserveActivity_ViewBinding(final MeetingRoomReserveActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is not under source, and the description string names the
    // field and method in that failure; castView then checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_reserveStartTime, "field 'tvReserveStartTime' and method 'onViewClicked'");
    target.tvReserveStartTime = Utils.castView(view, R.id.tv_reserveStartTime, "field 'tvReserveStartTime'", TextView.class);
    reserveStartTimeView = view;
    // DebouncingOnClickListener drops a click that comes too soon after one already handled, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without a click handler are looked up and type-checked in one call, and nothing is
    // kept for them here.
    target.etMeetingPersonNum = Utils.findRequiredViewAsType(source, R.id.et_meetingPersonNum, "field 'etMeetingPersonNum'", EditText.class);
    target.etMeetingTheme = Utils.findRequiredViewAsType(source, R.id.et_meetingTheme, "field 'etMeetingTheme'", EditText.class);
    target.rvProperty = Utils.findRequiredViewAsType(source, R.id.rvProperty, "field 'rvProperty'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_addAssets, "field 'ivAddAssets' and method 'onViewClicked'");
    target.ivAddAssets = Utils.castView(view, R.id.iv_addAssets, "field 'ivAddAssets'", ImageView.class);
    addAssetsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llAddAssets = Utils.findRequiredViewAsType(source, R.id.ll_addAssets, "field 'llAddAssets'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    // The end-time view is bound last of the clickable views but gets the same click route as the
    // start time.
    view = Utils.findRequiredView(source, R.id.tv_reserveEndTime, "field 'tvReserveEndTime' and method 'onViewClicked'");
    target.tvReserveEndTime = Utils.castView(view, R.id.tv_reserveEndTime, "field 'tvReserveEndTime'", TextView.class);
    reserveEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvMaxVolume = Utils.findRequiredViewAsType(source, R.id.tv_max_volume, "field 'tvMaxVolume'", TextView.class);
  }

  @Override
  public void unbind() {
    MeetingRoomReserveActivity target = this.target;
    // Reading the target into a local and nulling the field first makes a second unbind fail at
    // once instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field stops the activity from keeping references to its views after
    // unbinding.
    target.tvReserveStartTime = null;
    target.etMeetingPersonNum = null;
    target.etMeetingTheme = null;
    target.rvProperty = null;
    target.ivAddAssets = null;
    target.llAddAssets = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.tvReserveEndTime = null;
    target.tvMaxVolume = null;

    // Removing the listeners drops the anonymous listeners that each hold the target, so a view
    // that outlives the activity does not keep it reachable.
    reserveStartTimeView.setOnClickListener(null);
    reserveStartTimeView = null;
    addAssetsView.setOnClickListener(null);
    addAssetsView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    reserveEndTimeView.setOnClickListener(null);
    reserveEndTimeView = null;
  }
}
