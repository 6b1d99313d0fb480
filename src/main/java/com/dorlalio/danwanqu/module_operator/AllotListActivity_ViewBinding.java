/*
 * Connects AllotListActivity's annotated fields and click handler to the views of a layout, and
 * releases them in unbind. The constructor looks up each required view by id and assigns it to the
 * public field. Both buttons get debouncing listeners that forward to onViewClicked, and their
 * views are kept so unbind can remove those listeners.
 */
package com.dorlalio.danwanqu.module_operator;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class AllotListActivity_ViewBinding implements Unbinder {
  private AllotListActivity target;

  private View viewBtnOther;
  private View viewBtnCommit;

  public AllotListActivity_ViewBinding(AllotListActivity target) {
    // With only the activity given, ids are looked up from its decor view, which covers the whole
    // window content.
    this(target, target.getWindow().getDecorView());
  }

  public AllotListActivity_ViewBinding(final AllotListActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing or has the wrong view type, so the layout
    // must contain all four views.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    viewBtnOther = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    viewBtnCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AllotListActivity target = this.target;
    // Clearing target first makes a second unbind call fail here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;

    // Removing the listeners drops the views' references to the activity.
    viewBtnOther.setOnClickListener(null);
    viewBtnOther = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
