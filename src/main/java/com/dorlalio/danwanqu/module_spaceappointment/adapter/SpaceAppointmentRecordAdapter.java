/*
 * Binds usage-record rows from meeting-room responses and adds two badges, one for usage and one
 * for confirmation. Each badge takes its text from the server's status name and its background
 * from a SpaceAppointmentUtil lookup on the numeric code.
 */
package com.dorlalio.danwanqu.module_spaceappointment.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class SpaceAppointmentRecordAdapter extends BaseQuickAdapter<GetMeetingRoomRsp, BaseViewHolder> implements LoadMoreModule {
    private Context context;//上下文
    public SpaceAppointmentRecordAdapter(Context context, List<GetMeetingRoomRsp> data) {
        super(R.layout.rv_item_meeting_room_using_record, data);
        this.context = context;
    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomRsp rsp) {
        // Confirm status 1 hides the confirmation badge, any other shows it. confirmStatus must not
        // be null, because the comparison unboxes it.
        helper.setVisible(R.id.tv_addPropertyStatus, rsp.getConfirmStatus() != 1);

        // For example, usageStatus 2 and confirmStatus 3 put the blue drawable behind the usage
        // text and theme_blue behind the confirm text. A null usageStatus throws inside the lookup
        // on unboxing. The confirm background is set even when that badge is hidden.
        helper.setText(R.id.tv_num, rsp.getName())
                .setText(R.id.tv_position, rsp.getPosition())
                .setText(R.id.tv_volume, "容纳人数：" + rsp.getVolume())
                .setText(R.id.tv_usageStatus, rsp.getUsageStatusName())
                .setText(R.id.tv_addPropertyStatus, rsp.getConfirmStatusName())
                .setBackgroundResource(R.id.tv_usageStatus, SpaceAppointmentUtil.getRecordUsageStatusColorId(rsp.getUsageStatus()))
                .setBackgroundResource(R.id.tv_addPropertyStatus, SpaceAppointmentUtil.getRecordConfirmStatusColorId(rsp.getConfirmStatus()));

    }
}
