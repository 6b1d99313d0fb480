/*
 * Holds the meeting-appointment review endpoint paths. It also maps numeric status codes to
 * drawable or color resource ids, and breakage codes to display labels. Each mapper switches on
 * the code and falls back to a default for any value it does not list.
 */
package com.dorlalio.danwanqu.module_spacemanage;

import com.dorlalio.danwanqu.R;

public class SpaceManageUtil {

    /**
     * Endpoint paths without a host; they are public and non-final, so any code can reassign them
     * at runtime.
     */
    public static String getReviewPage = "/park/app/meetingAppointmentV2/getReviewPage";
    public static String viewReview = "/park/app/meetingAppointmentV2/viewReview";
    public static String getViewAuthority = "/park/app/meetingAppointmentV2/getViewAuthority";
    public static String updateAllocation = "/park/app/meetingAppointmentV2/updateAllocation";
    public static String updatePropertyStatus = "/park/app/meetingAppointmentV2/updatePropertyStatus";
    public static String updatePropertyFrmloss = "/park/app/meetingAppointmentV2/updatePropertyFrmloss";


    /**
     * 预约状态对应的背景
     */
    public static int getAppiomentStatusColorId(Integer state) {
        int color = 0;
        // state is unboxed for the switch, so a null argument throws NullPointerException. Only 2
        // selects the blue background; 0, 1, 5 and every other value get green.
        switch (state) {
            case 2:
                color = R.drawable.shape_top_right_blueround_bg;
                break;
            case 1:
            case 0:
            case 5:
            default:
                color = R.drawable.shape_top_right_greenround_bg;
                break;
        }
        return color;
    }

    /**
     * 确认状态颜色
     */
    public static int getConfirmStatusColorId(Integer state) {
        int color = 0;
        // 1 gives yellow, 2 gives green and 3 gives blue; any other value, including 0, falls back
        // to text_gray.
        switch (state) {
            case 1:
                color = R.color.theme_yellow;
                break;
            case 2:
                color = R.color.theme_green;
                break;
            case 3:
                color = R.color.theme_blue;
                break;
            default:
                color = R.color.text_gray;
                break;
        }
        return color;
    }



    public static int getUsageStatusColorId(Integer state){
        int color = 0;
        // Codes 2 to 5 each map to their own rounded background; for example, 4 gives the green
        // one. Unboxing a null state throws here too.
        switch (state) {
            case 2:
                color = R.drawable.shape_top_right_yellowround_bg;
                break;
            case 3:
                color = R.drawable.shape_top_right_blueround_bg;
                break;
            case 4:
                color = R.drawable.shape_top_right_greenround_bg;
                break;
            case 5:
                color = R.drawable.shape_top_right_grayround_bg;
                break;
            default:
                color = R.color.text_gray;
                break;
        }
        return color;
    }

    public static String getBreakageType(int breakageType){
        // Codes other than 1 and 2, such as 0, keep the prompt text 请选择.
        String type = "请选择";
        switch (breakageType){
            case 1 ://报损
                type = "报损";
                break;
            case 2 ://丢失
                type = "丢失";
                break;
        }
        return type;
    }
}
