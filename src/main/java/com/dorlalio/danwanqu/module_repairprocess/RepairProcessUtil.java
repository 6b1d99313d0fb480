/*
 * Holds the repair module's shared constants (a log tag, a request code, a list of category labels
 * and the server paths for work orders) and turns numeric work-order type and status codes into
 * display labels.
 */
package com.dorlalio.danwanqu.module_repairprocess;

import java.util.Arrays;
import java.util.List;

public class RepairProcessUtil {

    public final static String TAG="报修";
    final static public int SELECT_REPAIR_AREA=16;

    public  static final List<String> RepairProcessData = Arrays.asList("报事报修","投诉建议");
    public static final String WORKORDER_LIST="/park/app/workOrder/list";
    public static final String GET_BUILDING_TREE="/park/app/workOrder/getBuildingTree";
    public static final String WORKORDER_ADD="/park/app/workOrder/add";
    public static final String WORKORDER_VIEW="/park/app/workOrder/view";
    public static final String evaluate="/park/app/workOrder/evaluate";

    /**
     * Types 1 and 2 take their labels from RepairProcessData by index, so reordering that list
     * changes them; types 3 and 4 have fixed labels, and any other code, including 0, gives an
     * empty string.
     */
    public static String getTypeName(int type){
        if (type==1)
            return RepairProcessData.get(0);
        if (type==2)
            return RepairProcessData.get(1);
        if (type==3)
            return "固定资产异常";
        if (type==4)
            return "共享资产异常";
        return "";
    }
    //0:待指派 1:已指派 2:已完成
    public static String getStatus(Integer workOrderStatus){
        // Null is checked first because comparing a null Integer with 0 would unbox it and throw
        // NullPointerException; codes outside 0 to 2 also fall through to an empty string.
        if (workOrderStatus==null){
            return "";
        }
        if (workOrderStatus==0){
            return "待指派";
        }else if (workOrderStatus==1){
            return "已指派";
        }else if (workOrderStatus==2){
            return "已完成";
        }
        return "";
    }
}
