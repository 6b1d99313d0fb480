/*
 * Fills a simple one-text row for each size entry, joining brand and specification into one line.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsSizeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @description: 资产规格型号
 */
public class AssetsSizeAdapter extends BaseQuickAdapter<AssetsSizeInfo, BaseViewHolder> {
    private Context context;

    public AssetsSizeAdapter(Context context, List<AssetsSizeInfo> data) {
        super(R.layout.rv_item_simple, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, AssetsSizeInfo item) {
        helper.setText(R.id.tv_content, "品牌：" + item.getBrand() + "  /  规格：" + item.getSpecs());
    }
}
