/*
 * Binds each breakage list row to the same "othertype" layout used by the allocation list, filling
 * in the order number, breakage count and creation time; LoadMoreModule enables paging.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBreakageListRsp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * @description: 资产报损列表
 */
public class AssetsBreakageAdapter extends BaseQuickAdapter<GetAssetsBreakageListRsp, BaseViewHolder>
        implements LoadMoreModule {
    private Context context;

    public AssetsBreakageAdapter(Context context, List<GetAssetsBreakageListRsp> data) {
        super(R.layout.rv_item_assets_othertype, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetAssetsBreakageListRsp item) {
        helper.setText(R.id.tv_num, "单号：" + item.getNumber())
                .setText(R.id.tv_count, "报损数量：" + item.getCount())
                .setText(R.id.tv_time, item.getCreateTime())
        ;
    }
}
