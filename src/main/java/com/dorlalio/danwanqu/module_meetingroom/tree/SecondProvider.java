/*
 * Binds SecondNode leaves into item_node_second, filling tvTime and tvTheme; view type 2 pairs it
 * with what NodeTreeAdapter.getItemType returns for SecondNode, and it adds no click handling of
 * its own.
 */
package com.dorlalio.danwanqu.module_meetingroom.tree;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;

public class SecondProvider extends BaseNodeProvider {

    @Override
    public void convert(BaseViewHolder baseViewHolder, BaseNode baseNode) {

        SecondNode entity = (SecondNode) baseNode;

        baseViewHolder.setText(R.id.tvTime, entity.getTime());
        baseViewHolder.setText(R.id.tvTheme, entity.getTheme());

    }

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_second;
    }
}
