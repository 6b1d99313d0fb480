/*
 * Renders group header nodes in the position tree and toggles their children on tap. View type 1
 * must match what PositionNodeAdapter.getItemType returns for a GroupNode, and data is cast to
 * GroupNode without a check.
 */
package app.ui.adapter.node;

import android.view.View;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;

public class GroupItemProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_node_first;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        GroupNode groupNode = (GroupNode) data;
        helper.setText(R.id.tvTitle, groupNode.getTitle());
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        GroupNode groupNode = (GroupNode) data;
        // A tap flips the state: an expanded group collapses at this position, and a collapsed one
        // expands.
        if (groupNode.isExpanded()) {
            getAdapter().collapse(position);
        } else {
            getAdapter().expand(position);
        }
    }
}
