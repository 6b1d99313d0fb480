/*
 * Fills each usage-record row with room name, add-asset status, usage-status badge and location.
 * Unlike MeetingRoomAdapter, it builds both status labels from the integer codes through
 * MeetingRoomUtil. It ignores the name fields on GetMeetingRoomUsingRecordRsp.
 */
package com.dorlalio.danwanqu.module_meetingroom.adapter;

import android.content.Context;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.module_meetingroom.MeetingRoomUtil;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomUsingRecordRsp;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;

import java.util.List;

public class MeetingRoomUsingRecordAdapter extends BaseQuickAdapter<GetMeetingRoomUsingRecordRsp, BaseViewHolder> implements LoadMoreModule {

    private Context context;

    public MeetingRoomUsingRecordAdapter(Context context, List<GetMeetingRoomUsingRecordRsp> list) {
        super(R.layout.rv_item_meeting_room_using_record, list);
        this.context=context;

    }

    @Override
    public void convert(BaseViewHolder helper, GetMeetingRoomUsingRecordRsp item) {
        // The lookup below switches on this value and would throw on null. A missing status is
        // therefore treated as 0, which has no label.
        Integer addPropertyStatus=item.getAddPropertyStatus();
        if (addPropertyStatus==null) {
            addPropertyStatus=0;
        }

        // The usage status defaults to 0 in the bean, so a record without one shows an empty label
        // on a gray background. "地点" is prefixed with no separator, so position A101 shows as
        // "地点A101".
        helper.setText(R.id.tv_num,item.getName())
                .setText(R.id.tv_addPropertyStatus, MeetingRoomUtil.getAddPropertyStatus(addPropertyStatus))
                .setText(R.id.tv_usageStatus,MeetingRoomUtil.getRecordUsageStatus(item.getUsageStatus()))
                .setBackgroundResource(R.id.tv_usageStatus,MeetingRoomUtil.getRecordUsageStatusColorId(item.getUsageStatus()))
                .setText(R.id.tv_position,"地点"+item.getPosition());
        // The comparison unboxes addPropertyStatus, so it must not be null. Status 0 has no name
        // and the label is hidden; any other status shows it again on a reused row.
        helper.setVisible(R.id.tv_addPropertyStatus,addPropertyStatus!=0);
    }
}
