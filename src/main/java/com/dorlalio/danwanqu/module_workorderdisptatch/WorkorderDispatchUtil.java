/*
 * Holds work-order endpoint paths and turns a status code into its display label.
 */
package com.dorlalio.danwanqu.module_workorderdisptatch;

public class WorkorderDispatchUtil {
    public static final String getHandler = "/park/app/workOrder/getHandler";
    public static final String distribution = "/park/app/workOrder/distribution";
    public static final String statement = "/park/app/workOrder/statement";

    /**
     * Maps 0, 1 and 2 to pending assignment, assigned and completed. Any other value gives an
     * empty string.
     */
    public static String getWorkOrderStatus(int handlerId) {
        switch (handlerId) {
            case 0:
                return "待指派";
            case 1:
                return "已指派";
            case 2:
                return "已完成";
            default:
                return "";
        }
    }
}
