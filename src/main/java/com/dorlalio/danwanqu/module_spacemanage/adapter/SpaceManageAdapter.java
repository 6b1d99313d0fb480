package com.dorlalio.danwanqu.module_spacemanage.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;

import java.util.List;

/**
 * Space booking rows to review: name, position, booking time, capacity, a usage badge and the
 * confirmation status, both coloured through SpaceManageUtil.
 */
public class SpaceManageAdapter extends BaseQuickAdapter<GetMeetingRoomRsp, BaseViewHolder> implements LoadMoreModule {
    private Context context;//上下文

    public SpaceManageAdapter(Context context, List<GetMeetingRoomRsp> data) {
        super(R.layout.rv_item_meeting_room_using_record, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomRsp rsp) {
        helper.setText(R.id.tv_num, rsp.getName())
                .setText(R.id.tv_position, rsp.getPosition())
                .setText(R.id.tv_date, rsp.getAppointmentTime())
                .setGone(R.id.tv_date, false)
                .setText(R.id.tv_volume, "容纳人数：" + rsp.getVolume())
                .setText(R.id.tv_usageStatus, rsp.getUsageStatusName())
                .setText(R.id.tv_addPropertyStatus, rsp.getConfirmStatusName());
        // The colour lookups unbox the status, so a missing status keeps the layout's colour.
        if (rsp.getUsageStatus() != null) {
            helper.setBackgroundResource(R.id.tv_usageStatus, SpaceManageUtil.getUsageStatusColorId(rsp.getUsageStatus()));
        }
        if (rsp.getConfirmStatus() != null) {
            helper.setTextColorRes(R.id.tv_addPropertyStatus, SpaceManageUtil.getConfirmStatusColorId(rsp.getConfirmStatus()));
        }
    }
}
