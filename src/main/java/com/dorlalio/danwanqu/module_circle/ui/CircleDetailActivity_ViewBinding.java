/*
 * Connects CircleDetailActivity's view fields and click handler to its layout. The constructor
 * looks up each required view by id and type, and gives the like and comment containers debounced
 * listeners that both call onViewClicked. unbind() reverses this exactly once by nulling the
 * fields and detaching both listeners.
 */
package com.dorlalio.danwanqu.module_circle.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class CircleDetailActivity_ViewBinding implements Unbinder {
  private CircleDetailActivity target;

  /**
   * viewSource and viewSource1 hold the like and comment containers so that unbind can remove
   * their listeners.
   */
  private View viewSource;

  private View viewSource1;

  @UiThread
  public CircleDetailActivity_ViewBinding(CircleDetailActivity target) {
    // Binding against the activity uses its window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleDetailActivity_ViewBinding(final CircleDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted field description when an id is missing or the
    // view has the wrong type.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rvImage'", RecyclerView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.ivEnjoy = Utils.findRequiredViewAsType(source, R.id.iv_enjoy, "field 'ivEnjoy'", ImageView.class);
    target.tvEnjoy = Utils.findRequiredViewAsType(source, R.id.tv_enjoy, "field 'tvEnjoy'", TextView.class);
    // The like container is looked up once and used both for the field and for the listener, which
    // is why the description names both.
    view = Utils.findRequiredView(source, R.id.ll_enjoy, "field 'llEnjoy' and method 'onViewClicked'");
    target.llEnjoy = Utils.castView(view, R.id.ll_enjoy, "field 'llEnjoy'", LinearLayout.class);
    viewSource = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // sends one like request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCritic = Utils.findRequiredViewAsType(source, R.id.iv_critic, "field 'ivCritic'", ImageView.class);
    target.tvCritic = Utils.findRequiredViewAsType(source, R.id.tv_critic, "field 'tvCritic'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_critic, "field 'llCritic' and method 'onViewClicked'");
    target.llCritic = Utils.castView(view, R.id.ll_critic, "field 'llCritic'", LinearLayout.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircleDetailActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.rvImage = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvDate = null;
    target.ivEnjoy = null;
    target.tvEnjoy = null;
    target.llEnjoy = null;
    target.ivCritic = null;
    target.tvCritic = null;
    target.llCritic = null;
    target.rvComment = null;
    target.tvTopic = null;

    // Removing the listeners stops the views from reaching the activity through the click
    // handlers.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
