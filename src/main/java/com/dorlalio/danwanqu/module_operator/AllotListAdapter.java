/*
 * Binds each allocation row to rv_item_allot_list, showing the property name and, in the state
 * column, either the scanned name or a fixed placeholder text.
 */
package com.dorlalio.danwanqu.module_operator;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_operator.bean.AllotPropertyBean;

import app.util.StringUtil;

import java.util.List;

public class AllotListAdapter extends BaseQuickAdapter<AllotPropertyBean,BaseViewHolder> {

    private Context context;

    public AllotListAdapter(Context context, List<AllotPropertyBean> data) {
        super(R.layout.rv_item_allot_list, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder holder, AllotPropertyBean bean) {
        holder.setText(R.id.tvName,bean.getPropertyName())
                .setText(R.id.tvState,StringUtil.isEmpty(bean.getAddPropertyName())?"未调入":bean.getAddPropertyName());
    }
}
