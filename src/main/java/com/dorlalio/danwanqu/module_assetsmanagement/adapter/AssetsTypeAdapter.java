/*
 * Fills the same simple one-text row layout as the size adapter, showing only each type's name.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsTypeInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * @description: 资产类型
 */
public class AssetsTypeAdapter extends BaseQuickAdapter<AssetsTypeInfo, BaseViewHolder> {
    private Context context;

    public AssetsTypeAdapter(Context context, List<AssetsTypeInfo> data) {
        super(R.layout.rv_item_simple, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, AssetsTypeInfo item) {
        helper.setText(R.id.tv_content, item.getName());
    }
}
