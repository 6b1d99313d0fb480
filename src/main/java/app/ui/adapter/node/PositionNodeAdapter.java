/*
 * Builds the two-level position tree list by registering the group and position providers and
 * mapping each node class to the view type its provider declares.
 */
package app.ui.adapter.node;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class PositionNodeAdapter extends BaseNodeAdapter {

    public PositionNodeAdapter() {
        addNodeProvider(new GroupItemProvider());
        addNodeProvider(new PositionItemProvider());
    }

    @Override
    public int getItemType(List<? extends BaseNode> data, int position) {
        BaseNode node = data.get(position);
        if (node instanceof GroupNode) {
            return 1;
        } else if (node instanceof PositionNode) {
            return 2;
        }

        // Any other node class gets -1, and no provider is registered here for that type.
        return -1;
    }
}
