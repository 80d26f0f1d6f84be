/*
 * Fixed payment SDK configuration: server and pay page addresses, version and user-agent strings,
 * package names, a debug switch, a "-1" invalid marker, and enums for pay mode and pay result.
 * Every field is static final, so its value is inlined where used.
 */
package config;

/**
 * 应用程序配置类
 */
public class AppConfig {

    // 服务器地址
    public static final String BASE_URL = "https://ibsbjstar.symetor.com.cn";

    // 支付页面地址
    public static final String PAY_PAGE_URL = "https://ibsbjstar.symetor.com.cn/CCBIS/B2CMainPlat_13";

    // SDK版本
    public static final String SDK_VERSION = "1.0";

    public static final String APP_TYPE_ID = "1";

    // Debug开关
    public static final boolean DEBUG_MODE = false;

    // 主应用包名
    public static final String MAIN_PACKAGE_NAME = "com.chinamworld.main";

    // 钱包包名
    public static final String WALLET_PACKAGE_NAME = "com.symetor.loongpay";

    // User-Agent
    public static final String SDK_USER_AGENT = "CCBSDK/1.0";

    // 无效值标记
    public static final String INVALID_CODE = "-1";

    // 支付模式枚举
    public enum PayMode {
        PAY_APPORH5, PAY_APP, PAY_H5
    }

    // 支付结果枚举
    public enum PayResult {
        SUCCESS, FAILED, CANCEL
    }
}
