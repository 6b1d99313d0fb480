/*
 * Tree adapter that registers the two row providers and sends each node to one of them by its
 * class; it also offers the load-more module used for paging.
 */
package com.dorlalio.danwanqu.module_meetingroom.tree;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class NodeTreeAdapter extends BaseNodeAdapter implements LoadMoreModule {
    public NodeTreeAdapter() {
        addNodeProvider(new FirstProvider()); //一级类型适配器
        addNodeProvider(new SecondProvider());  //二级类型适配器
    }

    @Override
    public int getItemType(List<? extends BaseNode> list, int i) {

        BaseNode node = list.get(i);
        if (node instanceof FirstNode) {
            return 1;

        } else if (node instanceof SecondNode) {
            return 2;
        }

        // Any other node class gets -1, which neither registered provider returns.
        return -1;
    }
}
