/*
 * Builds a grouped picker list of positions. It creates one group for each entry of
 * Constants.GROUP_TITLES and files each name from Constants.POSITION_NAMES under every group whose
 * title equals the name's pinyin first letter. Empty groups are then removed, and the result goes
 * to the adapter. initData has to keep this order (create, fill, prune), because pruning reads the
 * children added in the fill step. It also listens on the BasePositionProvider channel while the
 * activity is alive: the example park name closes the screen, and any other value shows a toast.
 */
package com.dorlalio.danwanqu.activity;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;

import app.Constants;
import app.ui.adapter.node.GroupNode;
import app.ui.adapter.node.PositionNode;
import app.ui.adapter.node.PositionNodeAdapter;
import app.util.PinyinUtil;
import app.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SelectBasePositionActivity extends BaseActivity {
    public PositionNodeAdapter adapter = new PositionNodeAdapter();
    public List<GroupNode> groups = new ArrayList();
    @BindView(R.id.rv)
    public RecyclerView rv;

    @Override
    public void initData() {
        LiveEventBus.get("BasePositionProvider", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String basePosition) {
                // The constant is on the left of equals, so a null event value takes the toast
                // branch instead of throwing.
                if ("示例园区".equals(basePosition)) {
                    SelectBasePositionActivity.this.finish();
                } else {
                    ToastUtil.showLongToast("暂无相关基地数据");
                }
            }
        });
        for (String title : Constants.GROUP_TITLES) {
            GroupNode groupNode = new GroupNode(new ArrayList(), title);
            this.groups.add(groupNode);
        }
        for (String position : Constants.POSITION_NAMES) {
            addChildNode(position);
        }
        // Drop groups that ended up without any position.
        for (int size = this.groups.size() - 1; size >= 0; size--) {
            if (this.groups.get(size).getChildNode().size() == 0) {
                this.groups.remove(size);
            }
        }
        this.adapter.setList(this.groups);
    }

    @Override
    public void initView() {
        setmTitle("选择基地");
        this.rv.setLayoutManager(new LinearLayoutManager(this));
        this.rv.setAdapter(this.adapter);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_singleselect;
    }

    // Adds the position to every group whose title is its first letter.
    public final void addChildNode(String str) {
        for (GroupNode groupNode : this.groups) {
            // A name whose first letter matches no title is dropped; if two titles were equal,
            // each would get its own copy.
            if (groupNode.getTitle().equals(PinyinUtil.getFirstLetter(str))) {
                groupNode.getChildNode().add(new PositionNode(str));
            }
        }
    }
}
