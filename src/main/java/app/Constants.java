package app;

import java.util.Arrays;
import java.util.List;

import rxhttp.wrapper.annotation.DefaultDomain;

public class Constants {

    /**
     * Prefix of every relative request URL. AndroidApplication replaces it at start-up with the
     * saved "LOCAL_SERVICES" address, and RegisterActivity's server-address dialog sets it.
     */
    @DefaultDomain
    public static String serviceUrl = "https://release.example/api/client";

    /**
     * Page opened by the "报名签到" menu entry.
     */
    public static String signUpUrl = "http://portal.example/h5/sign_up.html";

    /**
     * Demo roles in ShowRoleActivity; each name must be one of the cases there and in
     * RoleAdapter.getRoleIcon.
     */
    public static final List<String> roleNames = Arrays.asList(
            "业主", "物业", "运营", "企业员工", "运营管理员", "物业管理员", "企业管理员");

    /**
     * Group headers of SelectBasePositionActivity, compared with PinyinUtil.getFirstLetter of each
     * position, which is an upper-case letter. Groups left empty are dropped.
     */
    public static final List<String> GROUP_TITLES = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");

    /**
     * Parks offered by SelectBasePositionActivity; only "示例园区" has data.
     */
    public static final List<String> POSITION_NAMES = Arrays.asList(
            "示例园区", "北京园区", "上海园区", "广州园区");

    /**
     * Choices of the picture popup in FaceEntryActivity and CircleReleaseCreateActivity; both
     * switch on these labels.
     */
    public static final List<String> POPUP_TYPE = Arrays.asList("拍照", "相册");

    /**
     * Choices of the picture popup in RepairProcessCreateActivity, same labels as POPUP_TYPE.
     */
    public static final List<String> IMAGE_ACTIONS = Arrays.asList("拍照", "相册");
}
