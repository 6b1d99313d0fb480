/*
 * Binds meeting-room responses into rv_item_meeting_room rows with name, position, capacity and
 * usage status, and enables the library's load-more module.
 */
package com.dorlalio.danwanqu.module_spaceappointment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spacemanage.SpaceManageUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SpaceAppointmentAdapter extends BaseQuickAdapter<GetMeetingRoomRsp, BaseViewHolder> implements LoadMoreModule {
    private Context context;//上下文
    public SpaceAppointmentAdapter(Context context, List<GetMeetingRoomRsp> data) {
        super(R.layout.rv_item_meeting_room, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomRsp rsp) {

        // The status text comes from the server-supplied usageStatusName, while the background is
        // chosen from the numeric usageStatus by the space-manage helper, so the two fields are
        // read independently. A null volume prints as null after the capacity label.
        helper.setText(R.id.tv_num, rsp.getName())
                .setText(R.id.tv_position, rsp.getPosition())
                .setText(R.id.tv_volume, "容纳人数：" + rsp.getVolume())
                .setText(R.id.tv_status, rsp.getUsageStatusName())
                .setBackgroundResource(R.id.tv_status, SpaceManageUtil.getAppiomentStatusColorId(rsp.getUsageStatus()));
    }
}
