/*
 * Shows each allocated asset as one text line in the row layout that PropertyInfoAdapter also
 * uses, with paging support from the quick-adapter library.
 */
package com.dorlalio.danwanqu.module_meetingroom.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_meetingroom.bean.AllocationInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class AllocationInfoAdapter extends BaseQuickAdapter<AllocationInfo, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public AllocationInfoAdapter(Context context, List<AllocationInfo> list) {
        super(R.layout.rv_item_property_info, list);
        this.context=context;

    }

    @Override
    public void convert(BaseViewHolder helper, AllocationInfo item) {
        // For example, name 话筒, received 2 and transferred 1 give "话筒：领用数量/2,调入数量/1". A null count
        // prints as "null" through string concatenation.
        helper.setText(R.id.tv_content,item.getProperty_name()+"：领用数量/"+item.getAllocation_num()+",调入数量/"+item.getTransferred_num());
    }
}
