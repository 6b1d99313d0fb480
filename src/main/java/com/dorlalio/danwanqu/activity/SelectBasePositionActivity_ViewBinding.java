/*
 * Assigns the RecyclerView with id rv into SelectBasePositionActivity.rv and clears it in unbind.
 * The lookup fails if the id is absent. unbind nulls the target first, so a second call throws
 * IllegalStateException.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SelectBasePositionActivity_ViewBinding implements Unbinder {
    public SelectBasePositionActivity target;

    public SelectBasePositionActivity_ViewBinding(SelectBasePositionActivity selectBasePositionActivity, View view) {
        this.target = selectBasePositionActivity;
        selectBasePositionActivity.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectBasePositionActivity selectBasePositionActivity = this.target;
        if (selectBasePositionActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectBasePositionActivity.rv = null;
    }
}
