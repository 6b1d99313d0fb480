/*
 * Fills SelectPropertyActivity's view fields from the layout by id and wires four of those views
 * to the activity's single onClick. Every lookup is required: a missing view or a wrong type makes
 * the constructor throw. unbind reverses the work by nulling the activity's fields and removing
 * the click listeners, and a second call throws.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SelectPropertyActivity_ViewBinding implements Unbinder {
    private SelectPropertyActivity target;

    /**
     * These keep the four clickable views so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View view7f080155;
    private View view7f080140;
    private View view7f080082;
    private View view7f08007d;

    public SelectPropertyActivity_ViewBinding(SelectPropertyActivity target) {
        // The window's decor view is used as the root for every id lookup below.
        this(target, target.getWindow().getDecorView());
    }

    public SelectPropertyActivity_ViewBinding(SelectPropertyActivity target, View source) {
        this.target = target;

        View view;
        // This throws with a message naming the field if the view is absent or is not an EditText.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClick'");
        target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        view7f080155 = view;
        // ButterKnife's debouncing listener drops rapid repeat clicks. Then it forwards to
        // onClick, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        view7f080140 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        // btn_other is wired to the same onClick as the other clickable views.
        view = Utils.findRequiredView(source, R.id.btn_other, "field 'btnOther' and method 'onClick'");
        target.btnOther = Utils.castView(view, R.id.btn_other, "field 'btnOther'", Button.class);
        view7f080082 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
        target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
        view7f08007d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.layoutCommit = Utils.findRequiredViewAsType(source, R.id.layout_commit, "field 'layoutCommit'", LinearLayout.class);
        target.sfl = Utils.findRequiredViewAsType(source, R.id.sfl, "field 'sfl'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectPropertyActivity target = this.target;
        // Clearing twice is treated as an error rather than ignored.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivSearch = null;
        target.ivClear = null;
        target.rv = null;
        target.btnOther = null;
        target.btnCommit = null;
        target.layoutCommit = null;
        target.sfl = null;

        // Removing the listeners means the views no longer hold inner classes that reference the
        // activity.
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
        view7f080140.setOnClickListener(null);
        view7f080140 = null;
        view7f080082.setOnClickListener(null);
        view7f080082 = null;
        view7f08007d.setOnClickListener(null);
        view7f08007d = null;
    }
}
