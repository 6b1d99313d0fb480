/*
 * Binds each GetMeetingRoomRsp to a row of rv_item_operator_meeting_room: labelled text for name,
 * place, booked time, theme, usage and asset status, plus two badges. The confirm badge shows only
 * for a non-zero confirm status and gets a background that OperatorUtil picks from that status.
 * The asset badge shows only for a non-zero add-property status. The activity calls
 * getLoadMoreModule() on this adapter for paging.
 */
package com.dorlalio.danwanqu.module_operator;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;

import f.d.a.c.a.BaseQuickAdapter;
import f.d.a.c.a.l.LoadMoreModule;

import java.util.List;

public class OperatorMeetingRoomAdapter extends BaseQuickAdapter<GetMeetingRoomRsp, BaseViewHolder> implements LoadMoreModule {
    private Context context;

    public OperatorMeetingRoomAdapter(Context context, List<GetMeetingRoomRsp> data) {
        super(R.layout.rv_item_operator_meeting_room, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomRsp item) {
        // Both branches set visibility because rows are reused, so a badge shown for one record
        // must be hidden again for the next.
        if (item.getConfirmStatus() == 0) {
            helper.setVisible(R.id.tv_confirmStatus, false);
        } else {
            helper.setVisible(R.id.tv_confirmStatus, true);
        }
        if (item.getAddPropertyStatus() == 0) {
            helper.setVisible(R.id.tv_status, false);
        } else {
            helper.setVisible(R.id.tv_status, true);
        }
        helper.setText(R.id.tv_num, item.getName())
                .setText(R.id.tv_position, "地点：" + item.getPosition())
                .setText(R.id.tv_appointmentTime, "预定时间：：" + item.getAppointmentTime())
                .setText(R.id.tv_theme, "会议主题：" + item.getTheme())
                .setText(R.id.tv_use_status, "使用状态：" + item.getUsageStatusName())
                .setText(R.id.tv_assets_status, "资产情况：" + item.getPropertyStatusName())
                .setText(R.id.tv_confirmStatus, item.getConfirmStatusName())
                .setBackgroundResource(R.id.tv_confirmStatus, OperatorUtil.getRecordUsageStatusColorId(item.getConfirmStatus()))
                .setText(R.id.tv_status, item.getAddPropertyStatusName());
    }
}
