package com.selneren.app.callhelper;

/**
 * 通话相关常量值
 */

public class CallConstants {
    /**
     * None of these fields are final, so any code can reassign them at runtime.
     */
    public static int statusIdle = 0;
    public static int maxCallSeconds = 100;
    public static String imAccountKey = "im_account";
    public static String nickNameKey = "nick_name";
    public static String avatarKey = "avatar";
    public static String chatUserIdKey = "chat_user_id";
    public static String callTypeKey = "call_type";
    public static String callFromKey = "call_from";
    public static String minuteCoinKey = "minute_coin";
    // 用户优惠券
    public static String isUserCouponKey = "isUserCoupon";
    public static String callSupportFaceKey = "call_support_face";
    // 是否断开通话
    public static String checkBreakKey = "check_break";
    /**
     * No initializer, so this is 0, the same value as statusIdle.
     */
    public static int statusCancelled;
    /**
     * Role values start at 1, so 0 never matches a role.
     */
    public static int roleCaller = 1;
    public static int roleCallee = 2;
    public static int roleGroup = 3;
    public static String busyKey = "busy";

    public static String permissionMicMessage = "请先打开麦克风权限哦~";
    public static String permissionMicCameraMessage = "请先打开麦克风和相机权限哦~";

    public static String callStartFailMessage = "发起通话失败,请重试";
    public static String callCancelFailMessage = "取消通话失败,请重试";
    public static String callEndFailMessage = "结束通话失败,请重试";

    public static String initFailMessage = "初始化失败,请重试";
}
