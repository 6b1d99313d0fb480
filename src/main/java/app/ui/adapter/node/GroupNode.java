/*
 * Holds a titled group of child nodes for the expandable position tree.
 */
package app.ui.adapter.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class GroupNode extends BaseExpandNode {
    public List<BaseNode> children;
    public String title;

    public GroupNode(List<BaseNode> children, String title) {
        this.children = children;
        this.title = title;
        // Groups start expanded, so their children show on first display.
        setExpanded(true);
    }

    public String getTitle() {
        return title;
    }

    @Override
    public List<BaseNode> getChildNode() {
        return children;
    }
}
