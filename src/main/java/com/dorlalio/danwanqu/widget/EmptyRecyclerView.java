/*
 * Hides this RecyclerView and shows a separate empty view whenever the adapter holds no items.
 * setAdapter moves a single observer from the old adapter to the new one and evaluates right away,
 * and the observer re-evaluates on changes, insertions and removals. The switch only runs once an
 * adapter, emptyView and swipeRefreshLayout are all non-null; swipeRefreshLayout is assigned
 * through its public field.
 */
package com.dorlalio.danwanqu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class EmptyRecyclerView extends RecyclerView  {

    /**
     * Made visible when the list is empty and hidden otherwise.
     */
    public View emptyView;
    /**
     * Only checked for null, but it must be set before any visibility switch happens.
     */
    public SwipeRefreshLayout swipeRefreshLayout;

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    /**
     * The adapter currently holding the observer, kept so it can be unregistered when replaced.
     * Without this, the old adapter could keep toggling visibility.
     */
    private Adapter observedAdapter;

    @Override
    public void setAdapter(Adapter adapter) {
        // Unregistering first stops a replaced adapter from sending updates and avoids registering
        // the same observer twice on one adapter.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(adapterDataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
            observedAdapter = adapter;
        }
        if (adapterDataObserver != null) {
            // Evaluating at once makes the views match the new adapter's count without waiting for
            // a data event. With a null adapter, onChanged finds nothing and leaves visibility
            // unchanged.
            adapterDataObserver.onChanged();
        }
    }

    // Swaps between the list and the empty view depending on the item count
    public AdapterDataObserver adapterDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            Adapter adapter = getAdapter();
            if(adapter != null && emptyView != null && swipeRefreshLayout != null) {
                // Example: an adapter reporting 0 items hides this list and shows emptyView. A
                // later insert of 3 items reaches onChanged through onItemRangeInserted and swaps
                // them back.
                if(adapter.getItemCount() == 0) {
                    setVisibility(GONE);
                    emptyView.setVisibility(VISIBLE);
                } else {
                    setVisibility(VISIBLE);
                    emptyView.setVisibility(GONE);
                }
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    /**
     * Setting the empty view alone does not update visibility; the next adapter event or
     * setAdapter call applies it.
     */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }


    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
