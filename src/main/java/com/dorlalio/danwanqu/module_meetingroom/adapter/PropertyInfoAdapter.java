/*
 * Shows each receivable asset as a name and count in the same row layout that
 * AllocationInfoAdapter uses.
 */
package com.dorlalio.danwanqu.module_meetingroom.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_meetingroom.bean.PropertyInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class PropertyInfoAdapter extends BaseQuickAdapter<PropertyInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public PropertyInfoAdapter(Context context, List<PropertyInfo> list) {
        super(R.layout.rv_item_property_info, list);
        this.context=context;

    }

    @Override
    public void convert(BaseViewHolder helper, PropertyInfo item) {
        // For example, name 投影仪 with num 1 gives "投影仪：1个". A null num prints as "null".
        helper.setText(R.id.tv_content,item.getPropertyName()+"："+item.getNum()+"个");

    }
}
