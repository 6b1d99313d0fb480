/*
 * Renders each GetMeetingRoomRsp as a meeting-room card, with prefixed labels for place, booking
 * time, usage status and asset status, plus two tags whose visibility depends on numeric status
 * fields. The LoadMoreModule interface lets the owning list page in more rows through the
 * adapter's load-more support. The confirmation tag takes its background from
 * OperatorUtil.getRecordUsageStatusColorId, keyed by the same confirmStatus that decides whether
 * it is shown, so its visibility and colour change together.
 */
package com.dorlalio.danwanqu.module_operator.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_operator.OperatorUtil;

import java.util.List;

public class OperatorMeetingRoomAdapter extends BaseQuickAdapter<GetMeetingRoomRsp, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public OperatorMeetingRoomAdapter(Context context, List<GetMeetingRoomRsp> list) {
        super(R.layout.rv_item_operator_meeting_room,list);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomRsp item) {

        // A confirmStatus of 0 hides the confirmation tag, and any other value shows it.
        helper.setVisible(R.id.tv_confirmStatus, item.getConfirmStatus()!=0);
        // An addPropertyStatus of 0 hides the transfer-status tag, and any other value shows it.
        helper.setVisible(R.id.tv_status, item.getAddPropertyStatus()!=0);
        // Both tags get their text even when hidden. A row reused by the RecyclerView therefore
        // never shows a previous item's label when its tag becomes visible again.
        helper.setText(R.id.tv_num, item.getName())//会议室名称
                .setText(R.id.tv_position, "地点："+item.getPosition())//地点
                .setText(R.id.tv_appointmentTime, "预定时间："+item.getAppointmentTime())//预定时间
                .setText(R.id.tv_use_status,"使用状态："+ item.getUsageStatusName())//使用情况
                .setText(R.id.tv_assets_status,"资产情况："+ item.getPropertyStatusName())//资产情况
                .setText(R.id.tv_confirmStatus, item.getConfirmStatusName())//确认情况
                .setBackgroundResource(R.id.tv_confirmStatus, OperatorUtil.getRecordUsageStatusColorId(item.getConfirmStatus()))
                .setText(R.id.tv_status, item.getAddPropertyStatusName());//资产调入调出

    }
}
