/*
 * Lists allocation order numbers from detail records using the number-only row layout, which the
 * breakage number adapter also uses; there is no load-more paging.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsAllotDetailRsp;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @description: 资产调拨单号列表
 */
public class AssetsAllotNumAdapter extends BaseQuickAdapter<GetAssetsAllotDetailRsp, BaseViewHolder> {
    private Context context;

    public AssetsAllotNumAdapter(Context context, List<GetAssetsAllotDetailRsp> data) {
        super(R.layout.rv_item_assets_breakage_num, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetAssetsAllotDetailRsp item) {
        helper.setText(R.id.tv_num, "单号：" + item.getAllocationNumber());
    }
}
