/*
 * Fills each meeting-room row with name, position, capacity and a usage-status badge. It reads the
 * fields of GetMeetingRoomRsp, and the list supports load-more paging.
 */
package com.dorlalio.danwanqu.module_meetingroom.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class MeetingRoomAdapter extends BaseQuickAdapter<GetMeetingRoomRsp, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public MeetingRoomAdapter(Context context, List<GetMeetingRoomRsp> list) {
        super(R.layout.rv_item_meeting_room, list);
        this.context=context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomRsp item) {
        // The badge text is the status name the item already carries, but the badge background
        // comes from the status code through MeetingRoomUtil. A null code throws while unboxing,
        // and an unknown code falls back to a gray color.
        helper.setText(R.id.tv_num,item.getName())
                .setText(R.id.tv_position,item.getPosition())
                .setText(R.id.tv_volume,"容纳人数："+item.getVolume())
                .setText(R.id.tv_status,item.getUsageStatusName())
                .setBackgroundResource(R.id.tv_status,MeetingRoomUtil.getMeetingRoomUsageStatusColorId(item.getUsageStatus()));
    }
}
