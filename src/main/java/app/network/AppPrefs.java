/*
 * Holds app-wide settings as static fields: flags and tunables that start at defaults and can be
 * reassigned at runtime, the web origin and the protocol page URLs built from it, cached session
 * strings, and string keys and tokens. normalizeWebUrl is the only method; it moves absolute
 * http(s) and protocol-relative links onto https and WEB_HOST and returns any other input as
 * given. Nested interfaces group tokens by area, such as pay channels, home tabs, pages, popups
 * and message tips. No field is volatile or guarded by a lock, so a write on one thread has no
 * visibility guarantee on another.
 */
package app.network;

import android.net.Uri;

/**
 * 本地/存储 获取项统一类
 */
public class AppPrefs {
    /**
     * Non-final switches that default to on; any code may flip them at runtime, and the new value
     * is seen by later readers on the same thread.
     */
    public static boolean ENABLE_NOTIFY = true;
    public static boolean ENABLE_SOUND = true;

    /**
     * Mutable, defaults to 60.
     */
    public static long CACHE_TIMEOUT_SECONDS = 60L;

    /**
     * Both default to false until some code sets them.
     */
    public static boolean SHOW_GUIDE_FLAG = false;
    public static boolean SHOW_AD_FLAG = false;

    /**
     * Used twice: inside WEB_ORIGIN and as the authority forced by normalizeWebUrl, so changing it
     * moves both the protocol pages and every normalized link.
     */
    public static final String WEB_HOST = "site.example";
    public static final String WEB_ORIGIN = "https://" + WEB_HOST;
    /**
     * Left non-final so it can be replaced at runtime; the two protocol URLs differ only in
     * detail_type, 1 here and 2 below.
     */
    public static String PRIVACY_POLICY_URL = WEB_ORIGIN + "/protocol/private.html?app_id=1&channel=1&detail_type=1";
    public static String USER_AGREEMENT_URL = WEB_ORIGIN + "/protocol/private.html?app_id=1&channel=1&detail_type=2";

    public static String normalizeWebUrl(String value) {
        if (value == null) return null;
        String url = value.trim();
        // Whitespace-only input returns the original untrimmed string, not "".
        if (url.length() == 0) return value;
        // A protocol-relative link has no scheme, so it gets "https:" first, or the scheme check
        // below would reject it.
        String parseUrl = url.startsWith("//") ? "https:" + url : url;
        Uri uri = Uri.parse(parseUrl);
        String scheme = uri.getScheme();
        // A relative URL parses with a null scheme, and equalsIgnoreCase(null) is false, so it
        // falls through here; the returned value is the original, untrimmed argument.
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) return value;
        // encodedAuthority replaces the whole authority, so any user info and port are dropped
        // along with the host, while path, query and fragment are kept.
        return uri.buildUpon().scheme("https").encodedAuthority(WEB_HOST).build().toString();
    }

    /**
     * These int and long fields default to 0 until assigned.
     */
    public static int REQUEST_TIMEOUT;
    /**
     * In milliseconds: /setting/init gives seconds.
     */
    public static long ONLINE_CALLBACK_TIME;
    public static int SIGN_DAYS;
    public static int RETRY_COUNT;

    public static boolean IS_DEBUG_LOG = false;
    /**
     * Session caches start as empty strings, not null.
     */
    public static String CACHED_TOKEN = "";
    public static String CACHED_USER_ID = "";
    public static String CACHED_PHONE = "";

    /**
     * Final String constants are inlined into the classes that read them, so changing a value also
     * needs those classes recompiled.
     */
    public static final String KEY_TODAY_NO_TIPS = "today_no_tips";
    public static final String KEY_NOTIFY_NO_REMIND = "notify_no_remind";
    public static final String KEY_CALL_POWER_NO_REMIND = "call_power_no_remind";
    public static final String KEY_FIRST_INSTALL = "first_install";
    public static final String KEY_AUTO_BEAN = "auto_bean";
    /**
     * Content type tags, kept without the KEY_ prefix used by the surrounding keys.
     */
    public static final String VIDEO_TYPE = "video";
    public static final String IMAGES_TYPE = "images";
    public static final String VOICE_TYPE = "voice";
    public static final String TEXT_TYPE = "text";
    public static final String KEY_MSG_EXTRA_INCOME = "msg_extra_income";
    /**
     * Its value is upper-case unlike the other keys, and String comparison is case-sensitive, so
     * use this constant rather than retyping the string.
     */
    public static final String KEY_MSG_EXTRA_FREE = "MSG_EXTRA_FREE";
    public static final String KEY_PROFILE_USER_ID = "profile_user_id";
    public static final String KEY_MALE_ONLINE = "male_online";
    public static final String KEY_REFRESH_MESSAGE = "refresh_message";

    public static final String KEY_REFRESH_OUT_TIME = "refresh_out_time";
    public static final String KEY_REFRESH_COIN = "refresh_coin";
    public static final String KEY_TODAY_SIGN_DIALOG = "today_sign_dialog";
    public static final String KEY_MSG_UNREAD_DIALOG = "msg_un_read_show_dialog";
    public static final String KEY_GUIDE_DYNAMIC_PUBLISH = "guide_dynamic_publish";
    public static final String KEY_GUIDE_VIDEO_CALL = "guide_video_call";
    public static final String KEY_GUIDE_ANCHOR_INVITE_DIALOG = "guide_auchor_invite_dialog";
    public static final String KEY_GUIDE_CHAT_VIDEO_CALL = "guide_chat_video_call";
    public static final String KEY_MAN_ACCOST_DIALOG = "man_accost_show_dialog";
    public static final String KEY_ACCOST_PAYTIPS_DIALOG = "accost_paytips_show_dialog";
    public static final String KEY_GUIDE_DIALOG_PUT_HEAD = "guide_dialog_put_head";
    public static final String KEY_APP_CONFIG_INFO = "app_config_info";
    public static final String GUIDE_CACHE_AUTHOR_TO_CHAT = "guide_cache_author_to_chat";
    public static final String GUIDE_AUTHOR_VIDEO_CALL = "guide_author_video_call";
    public static final String GUIDE_AUTHOR_TO_COMPLETE_ALL_INFO = "guide_author_to_complete_all_info";
    public static final String GUIDE_MAN_USER_INFO = "guide_man_user_info";

    /**
     * Interface fields are implicitly public static final, so these groups act as constant
     * namespaces with no instances.
     */
    public interface PayChannelKeys {
        String PAY_WECHAT = "wechat";
        String PAY_ALIPAY = "alipay";
        String PAY_TALVATIA = "talvatia";
    }

    /**
     * Integer bounds 0 and 100.
     */
    public interface LimitKeys {
        int BEAN_MIN = 0;
        int BEAN_MAX = 100;
    }

    /**
     * TAB_MAIN shares the value "main" with PageKeys.PAGE_MAIN, so a bare string cannot tell which
     * group it came from.
     */
    public interface HomeTabKeys {
        String TAB_TAG = "tag";
        String TAB_MAIN = "main";
        String TAB_DYNAMIC = "dynamic";
        String TAB_DISCOVER = "discover";
        String TAB_MSG = "msg";
        String TAB_ME = "me";
    }

    /**
     * RECOMMEND_INVITE shares the value "invite" with PageKeys.PAGE_INVITE.
     */
    public interface RecommendKeys {
        String RECOMMEND_VIDEO_MATCH = "video_match";
        String RECOMMEND_VOICE_MATCH = "voice_match";
        String RECOMMEND_DAILY_TASK = "daily_task";
        String RECOMMEND_INVITE = "invite";
        String RECOMMEND_RANK = "rank";
        String RECOMMEND_FRAUD = "fraud";
        String RECOMMEND_OPEN_VIP = "open_vip";
        String RECOMMEND_SAFETY_CENTER = "safety_center";
        String RECOMMEND_FREE_CALL = "free_call";
        String RECOMMEND_WEEKLY_STAR = "weekly_star";
    }

    public interface PageKeys {
        String PAGE_MAIN = "main";
        String PAGE_HOME_USER_LIST = "home_user_list";
        String PAGE_VIDEO_ONCE = "video_once";
        String PAGE_MOMENT = "moment";
        String PAGE_INVITE = "invite";
        String PAGE_RECHARGE = "recharge";
        String PAGE_VERIFY = "verify";
        String PAGE_PROFILE = "profile";
        String PAGE_REAL_PERSON = "real_person";
        String PAGE_REAL_AVATAR = "real_avatar";
        String PAGE_FIX_PROFILE = "fix_profile";
        String PAGE_FILL_INFO = "fill_info";
        String PAGE_FILL_INFO_TAG = "fill_info_tag";
        String PAGE_LOVE_GIRL_TYPE = "love_girl_type";
        String PAGE_UPLOAD_PHOTOS = "upload_photos";
        String PAGE_MSG_BACK = "msg_back";
        String PAGE_SAY_HI = "say_hi";
        String PAGE_BINDPHONE = "bindphone";
    }

    public interface ProfileFieldKeys {
        String FIELD_HEIGHT = "height";
        String FIELD_WEIGHT = "weight";
        String FIELD_MARRIAGE = "marriage";
        String FIELD_JOB = "job";
        String FIELD_WANT = "want";
        String FIELD_INCOME = "income";
    }

    /**
     * Popup identifiers; HOST_FIX_PROFILE1 and 2 are separate values and are not interchangeable.
     */
    public interface PopupKeys {
        String POPUP_SIGN_IN = "sign_in";
        String POPUP_NEW_CALL = "new_call";
        String POPUP_CALL_VIDEO = "call_video";
        String POPUP_NEW_RECHARGE = "new_recharge";
        String POPUP_OLD_RECHARGE = "old_recharge";
        String POPUP_HOST_NEW = "host_new";
        String POPUP_HOST_INVITE = "host_invite";
        String POPUP_PUB_MOMENT = "pub_moment";
        String POPUP_HOST_FIX_PROFILE1 = "host_fix_profile1";
        String POPUP_HOST_FIX_PROFILE2 = "host_fix_profile2";
        String POPUP_USER_AVATAR = "user_avatar";
        String POPUP_TEEN = "teen";
        String POPUP_UPDATE_GUILD = "update_guild";
        String POPUP_ACT_POP = "act_pop";
        String POPUP_PROHIBIT = "prohibit";
    }

    public interface ActivityKeys {
        String ACTIVITY_WISH_TREE = "wish_tree";
        String ACTIVITY_DAILY_GIFT = "daily_gift";
    }

    public interface MsgTipKeys {
        /**
         * Values are not uniformly prefixed ("out", "unset", "boy_msg_reward" next to "msg_..."),
         * so match the exact constant and do not test by prefix.
         */
        String MSG_OUT = "out";

        String MSG_UNSET = "unset";

        String MSG_BOY_REWARD = "boy_msg_reward";
        String MSG_GIRL_REWARD = "girl_msg_reward";
        String MSG_REMAIN_FREE = "remain_free_msg";
        String MSG_FREE_CALL_TIP = "free_call_tip";
        String MSG_CHAT_ROOM_TIPS = "chat_room_system_tips";
        String MSG_TASK_REWARD = "task_reward";
        String MSG_ONLINE_TIP = "msg_online_tip";
        String MSG_NEW_NOTICE = "msg_new_notice";
        String MSG_AUTO_RECEIVE_GIFT = "msg_auto_receive_gift";
        String MSG_AUTO_EXPIRE_GIFT = "msg_auto_expire_gift";
        String MSG_LACK_COIN = "msg_lack_coin";
        String MSG_NO_COIN = "msg_no_coin";
        String MSG_ENOUGH_COIN = "msg_enough_coin";
        String MSG_HANGUP_CALL = "msg_hangup_call";
        String MSG_HANGUP_CALLED = "msg_hangup_called";
        String MSG_CHANGE_FOR_HOST_MATCH = "msg_change_for_host_match";
        String MSG_CHANGE_HOST_FOR_NEW = "msg_change_host_for_new";
        String MSG_CHANGE_HOST_FOR_QUICK = "msg_change_host_for_quick";
        String MSG_CHAT_LIMIT = "msg_chat_limit";
        String MSG_CALL_OVER = "msg_call_over";
        String MSG_KEEP_WAITING = "msg_keep_waiting";
        String MSG_POP_RECHARGE_TIP = "msg_pop_recharge_tip";
        String MSG_USER_COIN_CHANGE = "msg_user_coin_change";
        String MSG_MOMENT_MSG = "msg_moment_msg";
        String MSG_CALL_VIDEO_TO_PAY = "msg_call_video_to_pay";
        String MSG_SEND_GIFT_TIP = "msg_send_gift_tip";
        String MSG_HOST_CALL_VIDEO_TIP = "msg_host_call_video_tip";
        String MSG_CLEAR_MSG_LIST = "msg_clear_msg_list";
        String MSG_HIT_LOOP = "msg_hit_loop";
        String MSG_VIDEO_GIFT_TIP = "msg_video_gift_tip";
        String MSG_BREAK_RULE = "msg_break_rule";
        String MSG_ACTION_MOON = "msg_action_moon";
    }

}
