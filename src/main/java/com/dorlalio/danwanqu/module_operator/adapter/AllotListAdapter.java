/*
 * Binds each AllotPropertyBean to one rv_item_allot_list row, showing the property name and, in
 * the state slot, the name of the asset scanned in for it, or "未调入" while none is recorded.
 */
package com.dorlalio.danwanqu.module_operator.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_operator.bean.AllotPropertyBean;
import app.util.StringUtil;

import java.util.List;

public class AllotListAdapter extends BaseQuickAdapter<AllotPropertyBean, BaseViewHolder> {

    private Context context;

    public AllotListAdapter(Context context,List<AllotPropertyBean> list) {
        super(R.layout.rv_item_allot_list,list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, AllotPropertyBean item) {
        // StringUtil.isEmpty decides the state text, so a null or blank addPropertyName shows
        // "未调入". Once AllotListActivity fills the field from a matching scan, the scanned name
        // appears instead.
        helper
                .setText(R.id.tvName,item.getPropertyName())
                .setText(R.id.tvState,StringUtil.isEmpty(item.getAddPropertyName())?"未调入":item.getAddPropertyName());
    }
}
