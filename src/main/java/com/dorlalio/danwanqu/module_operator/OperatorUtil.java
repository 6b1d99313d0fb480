/*
 * Holds the request paths used by the operator screens and maps a record usage status to a
 * background resource.
 */
package com.dorlalio.danwanqu.module_operator;

import com.dorlalio.danwanqu.R;

public class OperatorUtil {
    /**
     * Relative paths passed to v.l(); the activity shown uses only viewReview and
     * updatePropertyStatus.
     */
    public static String viewReview = "/park/app/meetingAppointment/viewReview";//复核查看
    public static String updatePropertyStatus = "/park/app/meetingAppointment/updatePropertyStatus";//设置物资状态
    public static String getReviewPage = "/park/app/meetingAppointment/getReviewPage";//复核列表
    public static String getAllocationList = "/park/app/meetingAppointment/getAllocationList";//获取调拨列表
    public static String updateAllocation ="/park/app/meetingAppointment/updateAllocation";

    /**
     * Statuses 1, 2 and 3 return green, blue and gray rounded drawables; any other value, such as
     * 0, returns the text_gray color resource.
     */
    public static int getRecordUsageStatusColorId(int useStatus) {

        int colorId = R.color.text_gray;
        switch (useStatus) {
            case 1:
                colorId = R.drawable.shape_top_right_greenround_bg;
                break;
            case 2:
                colorId = R.drawable.shape_top_right_blueround_bg;
                break;
            case 3:
                colorId = R.drawable.shape_top_right_grayround_bg;
                break;
        }
        return colorId;
    }
}
