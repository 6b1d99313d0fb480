/*
 * Binds each allocation list row to the shared "othertype" item layout, showing the order number,
 * count and creation time; LoadMoreModule lets the list page in more rows.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotListRsp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * @description: 资产调拨列表
 */
public class AssetsAllotAdapter extends BaseQuickAdapter<GetAssetsAllotListRsp, BaseViewHolder>
        implements LoadMoreModule {
    private Context context;

    public AssetsAllotAdapter(Context context, List<GetAssetsAllotListRsp> data) {
        super(R.layout.rv_item_assets_othertype, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetAssetsAllotListRsp item) {
        helper.setText(R.id.tv_num, "单号：" + item.getAllocationNumber())
                .setText(R.id.tv_count, "调拨数量：" + item.getCount())
                .setText(R.id.tv_time, item.getCreateTime())
        ;
    }
}
