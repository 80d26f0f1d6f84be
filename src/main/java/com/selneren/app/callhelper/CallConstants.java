/*
 * Holds shared call constants: invitation and intent parameter keys, tip strings for users, call
 * type and call source codes, and caller roles. The upper-case final names repeat values that are
 * also kept in lower-case fields, which stay mutable.
 */
package com.selneren.app.callhelper;

/**
 * 通话相关常量值
 */

public class CallConstants {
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
     * Not initialized, so it is 0, the same value as statusIdle.
     */
    public static int statusCancelled;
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

    public static final int CALL_TYPE_SOUND = 0;
    /**
     * CallState.getCallType reports any non-zero type, such as this 100, as 1.
     */
    public static final int CALL_TYPE_VIDEO = 100;

    // 通话来源
    public static final int FROM_CHAT = 100;
    public static final int FROM_RANDOM_CHAT = 1;
    public static final int FROM_DAILY_WELFARE = 2;
    public static final int FROM_FAST_MATCH = 3;
    public static final int CALL_FROM_QUICK = 4;
    public static final int MATCH_CALL_FROM = FROM_FAST_MATCH;
    public static final int CALL_FROM_FAST_CALL = FROM_FAST_MATCH;

    // 邀请内容的键
    public static final String PARAM_IM_ACCOUNT = imAccountKey;
    public static final String PARAM_NICK_NAME = nickNameKey;
    public static final String PARAM_AVATAR = avatarKey;
    public static final String PARAM_USER_ID = chatUserIdKey;
    public static final String PARAM_CALL_TYPE = callTypeKey;
    public static final String PARAM_CALL_FROM = callFromKey;
    public static final String PARAM_CALL_PRICE = minuteCoinKey;
    public static final String PARAM_SUPPORT_FACE = callSupportFaceKey;
    public static final String PARAM_CHECK_BREAK = checkBreakKey;
    public static final String PARAM_OPEN_PRIVATE = "open_private";
    public static final String EXTRA_MINUTE_COIN = minuteCoinKey;
    public static final String EXTRA_IS_USER_COUPON = isUserCouponKey;
    public static final String REFUSE_RESPONSE_BUSY = busyKey;

    public static final String SOUND_PERMISSION_TIP = permissionMicMessage;
    public static final String VIDEO_PERMISSION_TIP = permissionMicCameraMessage;
    public static final String PERMISSION_DENIED_TIP = permissionMicCameraMessage;
    public static final String TIP_CALL_FAILED = callStartFailMessage;
    public static final String TIP_ANSWER_FAILED = "接听失败,请重试";
}
