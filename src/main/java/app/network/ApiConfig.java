package app.network;

/**
 * Keys and switches the app reads at run time; SplashActivity fills the keys from /setting/init's third_config.
 */
public class ApiConfig {

    public static String wechatAppId = "";
    public static String chatAppId = "";
    public static String clientKey = "";
    public static String signKey = "";
    public static String appSecret = "";
    public static String cachedDeviceToken;
    public static String cachedCity;
    public static String cachedAvatar;
    public static String cachedTag;
    public static String cachedNickname;
    public static String currentUid;
    public static String currentChannel;
    public static String deviceId;
    public static String locationCode;

    public static boolean oneKeyLoginInitStarted;
    public static boolean isAutoPlay;
    public static boolean isSoundOn = true;
}
