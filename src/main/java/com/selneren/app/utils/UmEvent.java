/*
 * Defines the app's analytics vocabulary and reports events through MobclickAgent. The string
 * fields come in two kinds: lone labels naming a screen or popup, and snake_case event keys, each
 * followed by a _NAME field holding its readable label. The onEventObject overloads pack a screen
 * label and an event label into an attribute map and report it under the given key against the
 * current top activity. Only the three-argument form is gated by ApiConfig.isSoundOn. The profile
 * methods set or clear the signed-in user ID in MobclickAgent.
 */
package com.selneren.app.utils;

import com.blankj.utilcode.util.ActivityUtils;
import com.umeng.analytics.MobclickAgent;

import app.network.ApiConfig;

import java.util.HashMap;
import java.util.Map;

public class UmEvent {
    /*******************页面*******************/
    public static String SETTING_ACTIVITY_NAME = "设置页面";
    /**
     * These screen labels have no snake_case key beside them, so they are not event keys on their
     * own.
     */
    public static String ME_ACTIVITY_NAME = "我的页面";
    public static String VOICE_PLAY_ACTIVITY_NAME = "语音通话页面";
    public static String VIDEO_PLAY_ACTIVITY_NAME = "视频通话页面";
    public static String LOGIN_ACTIVITY_NAME = "登录注册页面";
    public static String RECHARGE_ACTIVITY_NAME = "充值页面";
    public static String USER_INFO_ACTIVITY_NAME = "用户主页";

    /*******************弹窗与推送*******************/
    public static String PUSH_DIALOG_NAME = "推送与弹框";
    /**
     * A lone popup label like the one above; the key-and-label pairs start on the next line.
     */
    public static String RECHARGE_DIALOG_NAME = "充值弹窗";
    /**
     * Each key from here on is followed by its _NAME label, so keep the two in step when renaming
     * or adding events.
     */
    public static String PD_AUTO_SH_SEND = "popup_oneclick_accost";
    public static String PD_AUTO_SH_SEND_NAME = "一键搭讪-搭讪";
    public static String PD_AUTO_SH_CLOSE = "popup_oneclick_close";
    public static String PD_AUTO_SH_CLOSE_NAME = "一键搭讪-关闭";
    /**
     * The two push keys differ only in call type, while the popup keys around them share the
     * popup_ prefix.
     */
    public static String PD_VIDEO = "push_videocall";
    public static String PD_VIDEO_NAME = "视频通话推送";
    public static String PD_VOICE = "push_voicecall";
    public static String PD_VOICE_NAME = "语音通话推送";
    public static String PD_DAY_GIFS = "popup_novicegift";
    public static String PD_DAY_GIFS_NAME = "天天福利";
    /**
     * These sub-actions of the daily gift popup extend its popup_novicegift key and so share its
     * prefix.
     */
    public static String PD_DAY_GIFS_GO_PAY = "popup_novicegift_gopay";
    public static String PD_DAY_GIFS_GO_PAY_NAME = "天天福利-点击充值";
    public static String PD_DAY_GIFS_CLOSE_PAY = "popup_novicegift_closepay";
    public static String PD_DAY_GIFS_CLOSE_PAY_NAME = "天天福利-关闭充值";
    public static String PD_OCSH = "popup_oneclicksayhi";
    public static String PD_OCSH_NAME = "一键撩他";

    /*******************Fragment名称*******************/
    public static String MESSAGE_FRAGMENT_NAME = "消息";

    /*******************消息页*******************/
    public static String MESSAGE_NOTI = "message_system";
    /**
     * Message-tab keys all begin with message_, and the call-log actions below extend
     * message_calllog.
     */
    public static String MESSAGE_NOTI_NAME = "消息-通知";
    public static String MESSAGE_ONLINE_TIP = "message_online_remind";
    public static String MESSAGE_ONLINE_TIP_NAME = "搭讪";
    public static String MESSAGE_PLAY_HISTORY = "message_calllog";
    public static String MESSAGE_PLAY_HISTORY_NAME = "通话记录";
    public static String MESSAGE_PLAY_HISTORY_VOICE = "message_calllog_voicecall";
    public static String MESSAGE_PLAY_HISTORY_VOICE_NAME = "点击拨打语音";
    public static String MESSAGE_PLAY_HISTORY_VIDEO = "message_calllog_videocall";
    public static String MESSAGE_PLAY_HISTORY_VIDEO_NAME = "点击拨打视频";
    /**
     * The two random-chat keys share message_choose_ and end in the call type, the same suffixes
     * the call-log keys use.
     */
    public static String MESSAGE_RDM_VIDEO = "message_choose_videocall";
    public static String MESSAGE_RDM_VIDEO_NAME = "视频随心聊";
    public static String MESSAGE_RDM_VOICE = "message_choose_voicecall";
    public static String MESSAGE_RDM_VOICE_NAME = "语音随心聊";

    /**
     * The chat-detail keys, including the avatar tap further down, extend message_chat.
     */
    public static String MESSAGE_CHAT_DETI = "message_chat";
    public static String MESSAGE_CHAT_DETI_NAME = "点击列表进入聊天详情";
    public static String MESSAGE_CHAT_DETI_CALL_VOICE = "message_chat_voicecall";
    public static String MESSAGE_CHAT_DETI_CALL_VOICE_NAME = "聊天详情-语音通话";
    public static String MESSAGE_CHAT_DETI_CALL_VIDEO = "message_chat_videocall";
    public static String MESSAGE_CHAT_DETI_CALL_VIDEO_NAME = "聊天详情-视频通话";
    public static String MESSAGE_CLICK_AVA = "message_chat_useravatar";
    public static String MESSAGE_CLICK_AVA_NAME = "点击进入用户主页";
    public static String MESSAGE_SSETTING_SAYHI = "message_automatic_greeting";
    public static String MESSAGE_SSETTING_SAYHI_NAME = "自动打招呼设置";

    /*******************我页面*******************/
    public static String ME_FANS = "me_fans";
    /**
     * Me-page keys all begin with me_, and the logout key further down nests under me_setting.
     */
    public static String ME_FANS_NAME = "粉丝";
    public static String ME_VISITORS = "me_visitors";
    public static String ME_VISITORS_NAME = "访客";
    public static String ME_START = "me_followers";
    public static String ME_START_NAME = "关注";
    public static String ME_PAY = "me_pay";
    public static String ME_PAY_NAME = "充值";
    public static String ME_AUTH_MAIN = "me_authenticationcenter";
    public static String ME_AUTH_MAIN_NAME = "认证中心";
    public static String ME_SKILL = "me_talentskills";
    public static String ME_SKILL_NAME = "达人技能";
    public static String ME_MONEY_SETTING = "me_feessettings";
    public static String ME_MONEY_SETTING_NAME = "收费设置";
    public static String ME_DAILY_REWARD = "me_daily_reward";
    public static String ME_DAILY_REWARD_NAME = "每日有奖";
    /**
     * The key keeps its capital I, because onEventObject passes keys through unchanged.
     */
    public static String ME_INVIT_MAIN = "me_Invitationreward";
    public static String ME_INVIT_MAIN_NAME = "邀请有奖";
    public static String ME_ACCOUNT = "me_account";
    public static String ME_ACCOUNT_NAME = "我的账户";
    public static String ME_EDIT_INFO = "me_editprofile";
    public static String ME_EDIT_INFO_NAME = "我的-编辑资料";
    public static String ME_SETTING_LOGINOUT = "me_setting_logout";
    public static String ME_SETTING_LOGINOUT_NAME = "退出登录";

    /*******************登录注册页面*******************/
    public static String LOGIN_AUTO = "login_oneclick";
    /**
     * Login keys share login_, and the registration-success key extends the registration-page key.
     */
    public static String LOGIN_AUTO_NAME = "一键登录";
    public static String LOGIN_BY_NUM = "login_phonenumber";
    public static String LOGIN_BY_NUM_NAME = "手机号登录";
    public static String LOGIN_REGUST = "login_registerpage";
    public static String LOGIN_REGUST_NAME = "进入注册页";
    public static String LOGIN_REGUST_SUCCESS = "login_registerpage_success";
    public static String LOGIN_REGUST_SUCCESS_NAME = "注册成功";
    public static String LOGIN_SUCCESS = "login_success";
    public static String LOGIN_SUCCESS_NAME = "登录成功";
    /*******************充值页面*******************/
    public static String PAY_BUTTION = "me_pay_confirm";
    /**
     * Payment keys extend the ME_PAY key with confirm, then fail or suc for the outcome.
     */
    public static String PAY_BUTTION_NAME = "确认支付";
    public static String PAY_CANCLE = "me_pay_confirm_fail";
    public static String PAY_CANCLE_NAME = "点击确认支付-取消支付";
    public static String PAY_SUCCESS = "me_pay_confirm_suc";
    public static String PAY_SUCCESS_NAME = "点击确认支付-支付成功";
    /*******************主页*******************/
    public static String USER_HPAGE_DY ="userhomepage_moments";
    /**
     * Profile-page keys share userhomepage_; the follow and unfollow keys differ only in join
     * versus cancel.
     */
    public static String USER_HPAGE_DY_NAME ="主页-动态";
    public static String USER_HPAGE_SH ="userhomepage_sayhi";
    public static String USER_HPAGE_SH_NAME ="打招呼";
    public static String USER_HPAGE_VOICE_CALL ="userhomepage_voicecall";
    public static String USER_HPAGE_VOICE_CALL_NAME ="语音通话";
    public static String USER_HPAGE_VIDEO_CALL ="userhomepage_videocall";
    public static String USER_HPAGE_VIDEO_CALL_NAME ="视频通话";
    public static String USER_HPAGE_START ="userhomepage_joinfollow";
    public static String USER_HPAGE_START_NAME ="加关注";
    public static String USER_HPAGE_UNSTART ="userhomepage_cancelfollow";
    public static String USER_HPAGE_UNSTART_NAME ="取消关注";
    public static String USER_HPAGE_HINFO ="userhomepage_data";
    public static String USER_HPAGE_HINFO_NAME ="主页-资料";

    /*******************视频通话页面*******************/
    public static String VIDEO_PLAY_WITH_OUTS = "videocall_speakeropen";
    /**
     * Video-call keys share videocall_. The staytime key is the only duration-like key here, and
     * only the four-argument onEventObject has a play-time slot.
     */
    public static String VIDEO_PLAY_WITH_OUTS_NAME = "视频开启扬声器";
    public static String VIDEO_PLAY_OPENMY = "videocall_beautyopen";
    public static String VIDEO_PLAY_OPENMY_NAME = "开启美颜";
    public static String VIDEO_PLAY_GO_PAY = "videocall_gopay";
    public static String VIDEO_PLAY_GO_PAY_NAME = "视频-去充值";
    public static String VIDEO_PLAY_MINI = "videocall_minimize";
    public static String VIDEO_PLAY_MINI_NAME = "视频最小化";
    public static String VIDEO_PLAY_TIME = "videocall_staytime";
    public static String VIDEO_PLAY_TIME_NAME = "视频页面停留时长";
    /*******************语音通话页面*******************/
    public static String VOICE_PLAY_WITH_OUTS = "voicecall_speakeropen";
    /**
     * Voice-call keys mirror the video ones under a voicecall_ prefix, without the beauty key.
     */
    public static String VOICE_PLAY_WITH_OUTS_NAME = "语音开启扬声器";
    public static String VOICE_PLAY_GO_PAY = "voicecall_gopay";
    public static String VOICE_PLAY_GO_PAY_NAME = "语音-去充值";
    public static String VOICE_PLAY_MINI = "voicecall_minimize";
    public static String VOICE_PLAY_MINI_NAME = "语音最小化";
    public static String VOICE_PLAY_TIME = "voicecall_staytime";
    public static String VOICE_PLAY_TIME_NAME = "语音页面停留时长";

    /**
     * Builds a fresh two-entry map, with the screen label under activityName and the event label
     * under eventInstruction, and reports it under the key actionNm.
     */
    public static  void onEventObject(String actionNm,String windName,String actionName){
        // When ApiConfig.isSoundOn is false nothing is sent; the four-argument overload has no
        // such check.
        if(!ApiConfig.isSoundOn) {
            return;
        }
        Map<String, Object> mapEvent = new HashMap<>();
        mapEvent.put("activityName", windName);
        mapEvent.put("eventInstruction", actionName);
        // Ties the event to whichever activity is on top at call time, as returned by
        // ActivityUtils.
        MobclickAgent.onEventObject(ActivityUtils.getTopActivity(), actionNm, mapEvent);
    }

    public static  void onEventObject(String actionNm,String windName,String actionName,String playTime){
        Map<String, Object> mapEvent = new HashMap<>();
        mapEvent.put("activityName", windName);
        mapEvent.put("eventInstruction", actionName);
        // Play time goes in as a String, so the caller chooses its unit and format; otherwise the
        // map matches the three-argument form.
        mapEvent.put("voiceOrVideoPlayTime", playTime);
        MobclickAgent.onEventObject(ActivityUtils.getTopActivity(), actionNm, mapEvent);
    }

    public static  void onProfileSignIn(String userID){
        // Passes the ID straight to MobclickAgent with no null or empty check.
        MobclickAgent.onProfileSignIn(userID);
    }
    public static  void onProfileSignOff(){
        // Clears the ID set by onProfileSignIn.
        MobclickAgent.onProfileSignOff();
    }
}
