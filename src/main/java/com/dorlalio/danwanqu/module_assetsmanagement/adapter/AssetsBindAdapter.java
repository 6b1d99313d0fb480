/*
 * Shows bound assets in a pageable list: each row gets the NFC code, asset name, storage position
 * and bind time from one list record.
 */
package com.dorlalio.danwanqu.module_assetsmanagement.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetAssetsBindListRsp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

/**
 * @description: 资产绑定列表
 */
public class AssetsBindAdapter extends BaseQuickAdapter<GetAssetsBindListRsp, BaseViewHolder>
        implements LoadMoreModule {
    private Context context;

    public AssetsBindAdapter(Context context, List<GetAssetsBindListRsp> data) {
        super(R.layout.rv_item_assets_bind, data);
        this.context = context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetAssetsBindListRsp item) {
        helper.setText(R.id.tv_num, "NFC编号：" + item.getNfcCode())
                .setText(R.id.tv_type, "资产名称：" + item.getName())
                .setText(R.id.tv_position, "存放位置：" + item.getPosition())
                .setText(R.id.tv_time, item.getBindTime())
                ;
    }
}
