/*
 * Holds the server paths for the visitor invitation feature and a label string. The create screen
 * posts each new invitation to VISITOR_ADD as a JSON body.
 */
package com.dorlalio.danwanqu.module_visitorinvite;

public class VisitorInviteUtil {

    public static final String VISITOR_LIST = "/park/app/visitor/list";
    public static final String VISITOR_VIEW = "/park/app/visitor/view";
    public static final String VISITOR_EDIT = "/park/app/visitor/edit";
    public static final String VISITOR_ADD = "/park/app/visitor/add";
    public static final String VISITOR_messageShare = "/park/app/visitor/messageShare";
    public static final String GET_BUILDING_TREE = "/park/app/visitor/getBuildingTree";
    public static final String TAG = "访客";
}
