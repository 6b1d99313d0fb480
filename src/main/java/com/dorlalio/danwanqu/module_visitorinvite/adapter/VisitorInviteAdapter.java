/*
 * Renders one invitation per list row from the rv_item_visitor_invite layout, filling in name,
 * room, and labelled start and end times. Implementing LoadMoreModule lets the adapter library
 * attach scroll-triggered paging to the list.
 */
package com.dorlalio.danwanqu.module_visitorinvite.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_visitorinvite.bean.GetVisitorInviteListRes;

import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class VisitorInviteAdapter extends BaseQuickAdapter<GetVisitorInviteListRes, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public VisitorInviteAdapter(Context context, List<GetVisitorInviteListRes> list) {
        super(R.layout.rv_item_visitor_invite, list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GetVisitorInviteListRes item) {

        // Times are shown exactly as the bean holds them, with only a start or end label in front.
        // A null time shows as the text null after the label, because string concatenation turns
        // null into "null".
        helper.setText(R.id.tv_name, item.getName()).
                setText(R.id.tv_address, item.getVisitRoom())
                .setText(R.id.tv_beginTime, "开始时间：" + item.getBeginTime())
                .setText(R.id.tv_EndTime, "结束时间：" + item.getEndTime());
    }
}
