/*
 * Connects SelectHandlerActivity's rv field to the view with id rv and clears it on unbind.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SelectHandlerActivity_ViewBinding implements Unbinder {
    private SelectHandlerActivity target;

    /**
     * Uses the window's decor view as the root, so the id is searched across the whole screen.
     */
    public SelectHandlerActivity_ViewBinding(SelectHandlerActivity selectHandlerActivity) {
        this(selectHandlerActivity, selectHandlerActivity.getWindow().getDecorView());
    }

    public SelectHandlerActivity_ViewBinding(SelectHandlerActivity selectHandlerActivity, View view) {
        this.target = selectHandlerActivity;
        selectHandlerActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    /**
     * Throws if called twice, because the first call clears target.
     */
    @Override
    public void unbind() {
        SelectHandlerActivity selectHandlerActivity = this.target;
        if (selectHandlerActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectHandlerActivity.rv = null;
    }
}
