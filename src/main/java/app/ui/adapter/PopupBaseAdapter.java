/*
 * Shows plain strings in a paging RecyclerView list, each in the tv_content view of the
 * item_popup_base row layout, which StringListAdapter also inflates for its menu rows.
 */
package app.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class PopupBaseAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements LoadMoreModule {

    public PopupBaseAdapter(Context context, List<String> data) {
        super(R.layout.item_popup_base, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_content, item);
    }
}
