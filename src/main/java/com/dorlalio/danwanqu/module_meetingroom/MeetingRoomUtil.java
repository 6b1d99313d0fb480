/*
 * Shared constants and integer-code lookups for the meeting-room module. The fields hold two
 * string constants, the asset names that can be received, and relative server paths under
 * /park/app/meetingAppointment. The static methods turn status codes from server responses into
 * row backgrounds and Chinese labels. The adapters in this module call these methods each time
 * they bind a list row.
 */
package com.dorlalio.danwanqu.module_meetingroom;

import com.dorlalio.danwanqu.R;

import java.util.Arrays;
import java.util.List;

public class MeetingRoomUtil {

    public static final String TAG = "会议室";
    //保存预约日期
    public static final String DATE_NAME = "DATE_NAME";
    public static final String APPOINTMENT_NAME = "APPOINTMENT_NAME";


    //可领资产名称
    public static final List<String> AssetsReceiveData=Arrays.asList("话筒","投影仪","音响");

    //获取会议室预约列表
    public static String getList="/park/app/meetingAppointment/getList";
    //添加会议室预约
    public static String add="/park/app/meetingAppointment/add";
    //分页查询所有会议室预约记录
    public static String getAppointmentPage="/park/app/meetingAppointment/getAppointmentPage";
    //查询可领资产列表
    public static String getPropertyList="/park/app/meetingAppointment/getPropertyList";
    //查看预约会议详情
    public static String viewMeeting="/park/app/meetingAppointment/viewMeeting";
    //分页获取使用记录
    public static String getUsingPage="/park/app/meetingAppointment/getUsingPage";
    //查看使用记录
    public static String viewUsing="/park/app/meetingAppointment/viewUsing";
    //修改会议室领取的资产和提交调拨资产记录
    public static String editAllocation="/park/app/meetingAppointment/editAllocation";
    //取消预约会议
    public static String cancelAppointment="/park/app/meetingAppointment/cancelAppointment";
    //修改资产状态
    public static String editPropertyStatus="/park/app/meetingAppointment/editPropertyStatus";

    //会议室使用状态背景
    public static int getMeetingRoomUsageStatusColorId(Integer id){
        // Switching on an Integer unboxes it, so a null id throws NullPointerException. Codes 1, 2
        // and 3 give yellow, green and blue backgrounds, rounded at the top-right corner.
        switch (id){
            case 1:
                return R.drawable.shape_top_right_yellowround_bg;
            case 2:
                return R.drawable.shape_top_right_greenround_bg;
            case 3:
                return R.drawable.shape_top_right_blueround_bg;
        }
        // Any other code returns a color resource rather than a drawable, and Android also accepts
        // a color resource as a background.
        return R.color.text_gray;
    }
    //会议室使用记录状态背景（1未开始，2使用中，3已结束）
    public static int getRecordUsageStatusColorId(Integer id){
        // This mapping differs from the room-status one above. For example, code 2 gives green
        // there but blue here, and code 3 gives blue there but gray here.
        switch (id){
            case 1:
                return R.drawable.shape_top_right_greenround_bg;
            case 2:
                return R.drawable.shape_top_right_blueround_bg;
            case 3:
                return R.drawable.shape_top_right_grayround_bg;
        }
        return R.color.text_gray;
    }

    //会议室使用状态名称
    public static String getUsageStatus(Integer id){
        // A null id throws when unboxed, and codes outside 1 to 3 return an empty label.
        switch (id){
            case 1:
                return "不可预订";
            case 2:
                return "未开始";
            case 3:
                return "使用中";
        }
        return "";
    }

    //会议室使用记录状态名称
    public static String getRecordUsageStatus(Integer id){
        // Each label matches its code in the list above. Unknown codes return an empty string,
        // including the 0 that GetMeetingRoomUsingRecordRsp holds by default.
        switch (id){
            case 1:
                return "未开始";
            case 2:
                return "使用中";
            case 3:
                return "已结束";
        }
        return "";
    }

    //增加资产状态名称
    public static String getAddPropertyStatus(Integer id){
        // Only codes 1 and 2 have names. MeetingRoomUsingRecordAdapter turns a null status into 0,
        // which returns an empty string here, and then hides the label.
        switch (id){
            case 1:
                return "增加资产中";
            case 2:
                return "已增加资产";
        }
        return "";
    }

}
