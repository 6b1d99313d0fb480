package com.dorlalio.danwanqu.module_spacemanage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;

import java.util.List;

/**
 * Equipment rows of a loss report. Each row shows its breakage type (请选择, 报损 or 丢失) after the
 * specs, and is ticked once a type is chosen.
 */
public class PropertyBreakageAdapter extends BaseQuickAdapter<PropertyInfo, BaseViewHolder> {
    private Context context;//上下文

    public PropertyBreakageAdapter(Context context, List<PropertyInfo> data) {
        super(R.layout.rv_item_property, data);
        this.context = context;
    }

    /**
     * A null breakageType counts as 0, not chosen.
     */
    public static int breakageTypeOf(PropertyInfo info) {
        return info.getBreakageType() == null ? 0 : info.getBreakageType();
    }

    @Override
    public void convert(BaseViewHolder helper, PropertyInfo info) {
        int breakageType = breakageTypeOf(info);
        helper.setText(R.id.tv_nfcNum, "nfc编号:" + info.getNfcCode() + ",");
        helper.setText(R.id.tv_name, info.getName() + ":");
        helper.setText(R.id.tv_spec, info.getSpecs() + ";" + SpaceManageUtil.getBreakageType(breakageType));
        helper.setImageResource(R.id.iv_select, breakageType == 0 ? R.drawable.icon_unselect : R.drawable.icon_select);
    }
}
