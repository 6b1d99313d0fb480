/*
 * Renders FirstNode rows with the item_node_first layout, writing the title into tvTitle, and
 * opens or closes the group on tap. Its view type 1 must match what NodeTreeAdapter.getItemType
 * returns for FirstNode.
 */
package com.dorlalio.danwanqu.module_meetingroom.tree;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;

public class FirstProvider extends BaseNodeProvider {
    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {

        FirstNode entity = (FirstNode) baseNode;

        baseViewHolder.setText(R.id.tvTitle, entity.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {

        FirstNode entity = (FirstNode) data;

        // Reads the node's current state, so a tap on an expanded group collapses it and a tap on
        // a collapsed one expands it.
        if (entity.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expand(position);
        }
    }

    @Override
    public int getItemViewType() {
        return 1;

    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_first;
    }
}
