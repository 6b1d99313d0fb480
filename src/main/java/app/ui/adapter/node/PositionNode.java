/*
 * A leaf node in the position tree that carries only a name.
 */
package app.ui.adapter.node;

import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public class PositionNode extends BaseExpandNode {
    public String name;

    public PositionNode(String name) {
        this.name = name;
        setExpanded(true);
    }

    public String getName() {
        return name;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Returning null gives the node no children to show below it.
        return null;
    }
}
