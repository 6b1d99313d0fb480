/*
 * Lists breakage order numbers from detail records on the number-only row layout shared with the
 * allocation number adapter, without load-more paging.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBreakageDetailRsp;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @description: 资产报损单号列表
 */
public class AssetsBreakageNumAdapter extends BaseQuickAdapter<GetAssetsBreakageDetailRsp, BaseViewHolder> {
    private Context context;

    public AssetsBreakageNumAdapter(Context context, List<GetAssetsBreakageDetailRsp> data) {
        super(R.layout.rv_item_assets_breakage_num, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetAssetsBreakageDetailRsp item) {
        helper.setText(R.id.tv_num, "单号：" + item.getNumber());
    }
}
