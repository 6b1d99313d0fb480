/*
 * Connects AllotListActivity's annotated fields and click handler to the views of its layout, and
 * removes that link on unbind. The constructor finds each required view under source and casts it
 * into the matching public field. It routes clicks on btn_other and btn_commit through
 * DebouncingOnClickListener to onViewClicked. The two button views are kept so unbind can detach
 * their listeners. Unbind then clears every field, and a second unbind throws
 * IllegalStateException.
 */
package com.dorlalio.danwanqu.module_operator.ui;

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

  private View btnOtherView;

  private View btnCommitView;

  public AllotListActivity_ViewBinding(AllotListActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AllotListActivity_ViewBinding(final AllotListActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used in the failure that findRequired* raises when the id is
    // missing or the view has another type. A renamed layout id therefore fails here, at bind
    // time.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onViewClicked'");
    target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
    btnOtherView = view;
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
  }

  @Override
  public void unbind() {
    AllotListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.btnOther = null;
    target.btnCommit = null;
    target.layoutCommit = null;

    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
  }
}
