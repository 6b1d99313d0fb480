/*
 * Collects the relative endpoint paths of the meeting-appointment API and small lookups that turn
 * numeric status codes into a label or a resource id for the list adapters. Every lookup switches
 * on a boxed Integer, so a null code throws NullPointerException on unboxing. A code with no
 * matching case keeps the initial default.
 */
package com.dorlalio.danwanqu.module_spaceappointment;

import com.dorlalio.danwanqu.R;

public class SpaceAppointmentUtil {
    public static String getList = "/park/app/meetingAppointmentV2/getList";//查询会议室列表
    public static String getAppointmentList = "/park/app/meetingAppointmentV2/getAppointmentList";//查询会议列表
    public static String getCommonAreaList = "/park/app/meetingAppointmentV2/getCommonAreaList";//查询公共区域列表
    public static String getFixedPropertyList = "/park/app/meetingAppointmentV2/getFixedPropertyList";//查询固定资产列表
    public static String viewAppointment = "/park/app/meetingAppointmentV2/viewAppointment";//查询使用详情
    public static String editPropertyStatus = "/park/app/meetingAppointmentV2/editPropertyStatus";//修改资产状态
    public static String selectSharedPropertyList = "/park/app/meetingAppointmentV2/selectSharedPropertyList";//查询共用资产列表
    public static String add = "/park/app/meetingAppointmentV2/add";//新增使用记录
    /**
     * Maps 1 and 2 to their two status labels, and any other code, such as 3, returns the empty
     * string.
     */
    public static String getStatus(Integer integer) {
        String str = "";
        switch (integer) {
            case 1:
                str = "空闲";
                break;
            case 2:
                str = "已预订";
                break;
        }
        return str;
    }

    /**
     * Picks the usage badge background: 1 gives the yellow drawable, 2 the blue one and 3 the gray
     * one. Any other code, for example 0, keeps the gray text color resource.
     */
    public static int getRecordUsageStatusColorId(Integer integer) {
        int res = R.color.text_gray;
        switch (integer) {
            case 1:
                res = R.drawable.shape_top_right_yellowround_bg;
                break;
            case 2:
                res = R.drawable.shape_top_right_blueround_bg;
                break;
            case 3:
                res = R.drawable.shape_top_right_grayround_bg;
                break;
        }
        return res;
    }

    public static int getRecordConfirmStatusColorId(Integer integer1) {
        int res = R.color.text_gray;
        switch (integer1) {
            case 2:
                res = R.color.theme_green;
                break;
            case 3:
                res = R.color.theme_blue;
                break;
        }
        return res;
    }
}
