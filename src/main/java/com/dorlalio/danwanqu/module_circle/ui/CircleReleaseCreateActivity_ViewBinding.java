/*
 * Binds CircleReleaseCreateActivity's views and click handler from a root view and clears them
 * again on unbind. The constructor looks up each view by id, stores it in the activity's field,
 * and wires btn_other and btn_commit to onViewClicked through debouncing listeners. unbind undoes
 * this and may run only once.
 */
package com.dorlalio.danwanqu.module_circle.ui;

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
import com.dorlalio.danwanqu.widget.flowlayout.FlowLayout;

public class CircleReleaseCreateActivity_ViewBinding implements Unbinder {
  private CircleReleaseCreateActivity target;

  /**
   * The two button views are kept so unbind can remove their listeners.
   */
  private View viewBtnOther;
  private View viewBtnCommit;

  public CircleReleaseCreateActivity_ViewBinding(CircleReleaseCreateActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public CircleReleaseCreateActivity_ViewBinding(final CircleReleaseCreateActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw an IllegalStateException naming the field when the id is missing
    // or the view has another type.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvSelectedRv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvSelectedRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    viewBtnOther = view;
    // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
    // quick double tap on publish calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", FlowLayout.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.tvTopicTips = Utils.findRequiredViewAsType(source, R.id.tv_topic_tips, "field 'tvTopicTips'", TextView.class);
  }

  @Override
  public void unbind() {
    CircleReleaseCreateActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvSelectedRv = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;
    target.flowlayout = null;
    target.tvTopic = null;
    target.tvTopicTips = null;

    // Removing the listeners leaves the buttons without a reference to the activity.
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
