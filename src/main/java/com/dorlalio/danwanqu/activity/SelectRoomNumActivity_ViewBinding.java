/*
 * Assigns the RecyclerView and SwipeRefreshLayout of the shared refresh layout into
 * SelectRoomNumActivity, and a missing id fails the lookup. unbind nulls the target before the two
 * fields, so unbinding twice throws IllegalStateException instead of repeating the cleanup. No
 * listeners are attached here; the activity sets its own refresh and click handlers in initView.
 */
package com.dorlalio.danwanqu.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorlalio.danwanqu.R;

public class SelectRoomNumActivity_ViewBinding implements Unbinder {
    public SelectRoomNumActivity target;

    public SelectRoomNumActivity_ViewBinding(SelectRoomNumActivity selectRoomNumActivity, View view) {
        this.target = selectRoomNumActivity;
        selectRoomNumActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        selectRoomNumActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectRoomNumActivity selectRoomNumActivity = this.target;
        if (selectRoomNumActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        selectRoomNumActivity.recyclerView = null;
        selectRoomNumActivity.swipeRefreshLayout = null;
    }
}
