/*
 * Binds each PropertyInfo into an rv_item_property row as read-only text showing its NFC code,
 * name and specs, with no selection or click handling.
 */
package com.dorlalio.danwanqu.module_spaceappointment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class FixedPropertyAdapter extends BaseQuickAdapter<PropertyInfo, BaseViewHolder> {
    private Context context;//上下文
    public FixedPropertyAdapter(Context context, List<PropertyInfo> data) {
        super(R.layout.rv_item_property, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, PropertyInfo info) {

        // The trailing comma, colon and semicolon let the three views read as one sentence, and a
        // null field prints as null.
        helper.setText(R.id.tv_nfcNum,"nfc编号:"+info.getNfcCode()+",");
        helper.setText(R.id.tv_name,info.getName()+":");
        helper.setText(R.id.tv_spec,info.getSpecs()+";");

    }
}
