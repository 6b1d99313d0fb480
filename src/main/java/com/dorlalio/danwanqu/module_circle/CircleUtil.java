/*
 * Holds the relative server paths for posting, listing, commenting on and liking circle posts, and
 * the LiveEventBus keys the circle screens use to signal each other.
 */
package com.dorlalio.danwanqu.module_circle;

public class CircleUtil {
    public static String add= "/park/app/release/add";
    public static String edit= "/park/app/release/edit";
    public static String view= "/park/app/release/view";
    public static String getList= "/park/app/release/list";
    public static String criticAdd= "/park/app/release/criticAdd";
    public static String criticRemove= "/park/app/release/criticRemove";
    public static String changeEnjoy= "/park/app/release/changeEnjoy";
    public static String topicList= "/park/app/release/topicList";

    /**
     * Payloads posted on these keys by the adapters: RefreshList gets a topic id, CircleAddComment
     * gets a whole CriticInfo, and CircleDetail gets true.
     */
    public static final String RefreshList = "RefreshList";
    public static final String CircleAddComment = "CircleAddComment";
    public static final String CircleDetail = "CircleDetail";
}
