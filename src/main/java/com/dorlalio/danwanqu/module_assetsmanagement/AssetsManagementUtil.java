/*
 * Shared constants for the asset screens (server paths and fixed option labels), plus two helpers
 * that strip records with a given id from a list in place.
 */
package com.dorlalio.danwanqu.module_assetsmanagement;

import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsAllotInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.AssetsBreakageInfo;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class AssetsManagementUtil {

    public static final String TAG = "资产";
    public static final String GET_BUILDING_TREE = "/park/app/property/getBuildingTree";
    /**
     * Arrays.asList lists are fixed-size: elements can be replaced, but adding or removing throws
     * UnsupportedOperationException.
     */
    public static final List<String> AssetsManagementrData = Arrays.asList("资产绑定","资产报损","资产调拨");
    public static final List<String> AssetsBindFilterData = Arrays.asList("资产名称","存放位置");
    public static final List<String> AssetsBreakageTypeData = Arrays.asList("报损","丢失");
    public static String EditDetail="/park/app/property/editDetail";
    public static String GetDetailList="/park/app/property/getDetailList";
    public static String GetDetailPage="/park/app/property/getDetailPage";

    public static String ViewDetail="/park/app/property/viewDetail";
    public static String GetPropertyList="/park/app/property/getPropertyList";//资产列表
    public static String getFrmlossList="/park/app/property/getFrmlossList";//报损列表
    public static String viewFrmloss="/park/app/property/viewFrmloss";//报损单详情

    public static String getDetail="/park/app/property/getDetail";

    public static String addFrmloss="/park/app/property/addFrmloss";//新增报损


    public static String getAllocationPage="/park/app/property/getAllocationPage";//调拨单分页

    public static String viewAllocation="/park/app/property/viewAllocation";

    public static String addAllocation="/park/app/property/addAllocation";//新增调拨单


    public static final String AssetLost = "assetLost";//丢失
    //改变资产调拨List的值
    public static List<AssetsAllotInfo> removeAssetAllotElement(List<AssetsAllotInfo> datas, Integer id) {
        // Removing through the iterator keeps the loop valid; calling datas.remove inside a
        // for-each loop would throw ConcurrentModificationException.
        for (Iterator<AssetsAllotInfo> iterator = datas.iterator(); iterator.hasNext();) {
            AssetsAllotInfo assetsAllotInfo = iterator.next();
            if (Objects.equals(id, assetsAllotInfo.getId())) {
                iterator.remove();
            }
        }
        return datas;
    }

    //改变资产报损List的值
    public static List<AssetsBreakageInfo> removeAssetBreakageElement(List<AssetsBreakageInfo> datas, Integer id) {
        for (Iterator<AssetsBreakageInfo> iterator = datas.iterator(); iterator.hasNext();) {
            AssetsBreakageInfo assetsAllotInfo = iterator.next();
            if (Objects.equals(id, assetsAllotInfo.getId())) {
                iterator.remove();
            }
        }
        return datas;
    }

}
