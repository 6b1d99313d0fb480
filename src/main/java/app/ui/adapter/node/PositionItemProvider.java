/*
 * Renders leaf position nodes as a name row with view type 2, which matches what
 * PositionNodeAdapter.getItemType returns for a PositionNode.
 */
package app.ui.adapter.node;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;

public class PositionItemProvider extends BaseNodeProvider {

    @Override
    public int getItemViewType() {
        return 2;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_base_position_provider;
    }

    @Override
    public void convert(BaseViewHolder helper, BaseNode data) {
        PositionNode positionNode = (PositionNode) data;
        LinearLayout llItem = helper.getView(R.id.ll_item);

        helper.setText(R.id.tv_name, positionNode.getName());
        // Tapping the row posts the position's name on LiveEventBus under the BasePositionProvider
        // key, so any observer of that key receives the choice without a reference to this
        // adapter.
        llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveEventBus.get("BasePositionProvider").post(positionNode.getName());
            }
        });
    }

    @Override
    public void onClick(BaseViewHolder helper, View view, BaseNode data, int position) {
        super.onClick(helper, view, data, position);
    }
}
