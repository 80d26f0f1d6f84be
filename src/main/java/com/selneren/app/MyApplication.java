/*
 * Serves as the app's Application: onCreate stores the singleton and sets up MMKV in every
 * process. Only in the main process (name equal to the package name) does it also set up the
 * database, shared settings, foreground tracking, the OkGo HTTP client, the Gson callback and
 * Toaster. The heavier SDKs (one-key login, the RongIM client with its push channels and message
 * types, AgoraCallProxy, ZIMFacade, call beauty and payment) start only through initSDK, which a
 * static flag in ApiConfig lets run once. Emoji support is installed earlier, in
 * attachBaseContext, and getInstance stays null until onCreate assigns it.
 */
package com.selneren.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.face.api.ZIMFacade;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;
import com.hjq.gson.factory.GsonFactory;
import com.hjq.toast.Toaster;
import com.selneren.app.bean.message.CustomCardBean;
import com.selneren.app.bean.message.CustomGiftBean;
import com.selneren.app.bean.message.CustomGiftReceiveBean;
import com.selneren.app.bean.message.CustomImageBean;
import com.selneren.app.bean.message.CustomSystemBean;
import com.selneren.app.bean.message.CustomTellHintBean;
import com.selneren.app.bean.message.CustomVideoHintBean;
import com.selneren.app.bean.message.CustomVideoMessageContent;
import com.selneren.app.bean.message.NoticeBean;
import com.selneren.app.bean.message.OfficialMessageBean;
import com.selneren.app.bean.message.PushMessage;
import com.selneren.app.bean.message.SvgaMessage;
import com.selneren.app.bean.message.SystemHeartBean;
import com.selneren.app.bean.message.SystemIdentifyBean;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallBeautyManager;
import com.selneren.app.db.DbManager;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.ui.entrance.SplashActivity;
import com.selneren.app.utils.Foreground;
import com.selneren.app.utils.PhoneUtil;
import com.selneren.app.utils.ProcessUtil;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SharedsOtherInfo;
import com.selneren.app.utils.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.tencent.mmkv.MMKV;
import com.vanniktech.emoji.EmojiManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import emoji.EmojiProvider;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import log.Logger;
import app.network.ApiConfig;
import push.PushManager;
import com.lzy.okgo.cookie.store.PersistentCookieStore;

import io.rong.imlib.RongIMClient;
import io.rong.push.RongPushClient;
import io.rong.push.pushconfig.PushConfig;

import java.net.Proxy;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {

    private static MyApplication instance;

    private NoticeBean noticeBean;
    /**
     * Bound to the main looper, so anything posted through getHandler runs on the UI thread.
     */
    private Handler handler=new Handler(Looper.getMainLooper());

    public static final int STATE_IDLE=0;

    /**
     * Starts at STATE_IDLE (0); STATE_ACTIVE (1) is its other declared value.
     */
    public static int appState=STATE_IDLE;

    public static final int STATE_ACTIVE=1;

    /**
     * Adds the android ID, IMEI, OS version, model and a fixed channel to OkGo's common params, so
     * later requests carry them next to the appid, platform and version set in initOkGo. It is
     * reached only via initRongClient.
     */
    private void initCommonParams() {
        HttpParams headers = new HttpParams();
        headers.put("cid", PhoneUtil.getAndroidID());
        headers.put("imei", PhoneUtil.getIMEI());
        headers.put("sys_version", PhoneUtil.getSystemVersion());
        headers.put("device", Build.MODEL);
        headers.put("channel", "1001");
        OkGo.getInstance().addCommonParams(headers);
    }


    private void initPaySdk() {
        PayHelper.INSTANCE.initPaySDK();
    }

    private void initGsonFactory() {
        // Forwards each event that GsonFactory reports to onGsonCallback.
        GsonFactory.setJsonCallback((typeToken, fieldName, jsonToken) -> onGsonCallback(typeToken, fieldName, jsonToken));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate and in every process, so emoji support exists even where the
        // main-process setup is skipped.
        EmojiManager.install(new EmojiProvider());
    }

    private void initRongIM() {
        Logger.d("  融云 初始化 -->> " );
        MiPushClient.clearNotification(getApplicationContext());

        String xiaomiPushAppId = "YOUR_XIAOMI_PUSH_APP_ID";
        String xiaomiPushAppKey = "YOUR_XIAOMI_PUSH_APP_KEY";
        String meizuPushAppId = "YOUR_MEIZU_PUSH_APP_ID";
        String meizuPushAppKey = "YOUR_MEIZU_PUSH_APP_KEY";
        String oppoPushAppKey = "YOUR_OPPO_PUSH_APP_KEY";
        String oppoPushAppSecrect = "YOUR_OPPO_PUSH_APP_SECRET";

        // Vendor push is set up first: PushManager with the app key and secret, then a PushConfig
        // that turns on the HW, Mi, MeiZu and Oppo channels and leaves FCM and Vivo off. That
        // config is handed to RongPushClient ahead of RongIMClient.init.
        PushManager.init(this,true);
        PushManager.register(this, oppoPushAppKey, oppoPushAppSecrect, null);

        PushConfig pushConfig = new PushConfig.Builder()
                .enableHWPush(true)
                .enableMiPush(xiaomiPushAppId, xiaomiPushAppKey)
                .enableMeiZuPush(meizuPushAppId, meizuPushAppKey)
                .enableFCM(false)
                .enableOppoPush(oppoPushAppKey, oppoPushAppSecrect)
                .enableVivoPush(false)
                .build();
        RongPushClient.setPushConfig(pushConfig);



        RongIMClient.init(getInstance(), ApiConfig.chatAppId);

        try {
            // Registers each custom message class with the client after init; if one call throws,
            // the classes after it in this list are not registered.
            RongIMClient.registerMessageType(CustomGiftBean.class);
            RongIMClient.registerMessageType(CustomSystemBean.class);
            RongIMClient.registerMessageType(CustomGiftReceiveBean.class);
            RongIMClient.registerMessageType(CustomImageBean.class);
            RongIMClient.registerMessageType(CustomVideoMessageContent.class);
            RongIMClient.registerMessageType(CustomTellHintBean.class);
            RongIMClient.registerMessageType(CustomVideoHintBean.class);
            RongIMClient.registerMessageType(OfficialMessageBean.class);
            RongIMClient.registerMessageType(PushMessage.class);
            RongIMClient.registerMessageType(SvgaMessage.class);
            RongIMClient.registerMessageType(CustomCardBean.class);
            RongIMClient.registerMessageType(SystemHeartBean.class);
            RongIMClient.registerMessageType(SystemIdentifyBean.class);

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private void initZegoMonitor(){
        ZIMFacade.install(getApplicationContext());
    }

    public Handler getHandler() {
        return handler;
    }

    private static void onGsonCallback(TypeToken typeToken, String s, JsonToken jsonToken) {
    }


    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * NEW_TASK is needed because the start comes from the application context, not an activity.
     * CLEAR_TASK drops the current back stack so the splash screen starts over as the only
     * activity. Calling this before onCreate has set the instance would fail on null.
     */
    public static void reInitApp() {
        Intent intent = new Intent(MyApplication.getInstance(), SplashActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        MyApplication.getInstance().startActivity(intent);
    }


    public NoticeBean getNoticeBean() {
        return noticeBean;
    }

    public void setNoticeBean(NoticeBean noticeBean) {
        this.noticeBean = noticeBean;
    }

    /**
     * The flag is set before init is called, so every later call returns at once, even if init
     * threw. Only when the init listener reports code 1022 does it go on to request phone info,
     * and that result is only logged.
     */
    public void initJiYan() {
        if (ApiConfig.oneKeyLoginInitStarted){
            return;
        }
        try {
            ApiConfig.oneKeyLoginInitStarted=true;
            OneKeyLoginManager.getInstance().setDebug(true);
            OneKeyLoginManager.getInstance().init(getApplicationContext(), ApiConfig.signKey, new InitListener() {
                @Override
                public void getInitStatus(int code, String result) {
                    Logger.d("initJiYan -->> ", "code=" + code + "  result=" + result);
                    if (code == 1022) {
                        OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {
                            @Override
                            public void getPhoneInfoStatus(int code2, String result2) {
                                Logger.e("initJiYan -->>", "code2=" + code2 + "  result2=" + result2);
                            }
                        });
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the shared OkHttp client with 60 * 1000 ms (60 s) read, write and connect timeouts,
     * no proxy, and cookies persisted through PersistentCookieStore. Body logging happens only
     * when BuildConfig.DEBUG is true; with the false value here the level is NONE. OkGo then uses
     * no cache, retries a failed request up to 3 times, and attaches appid 1, platform 2 and the
     * version name to each request.
     */
    public void initOkGo() {
        HttpParams params = new HttpParams();
        params.put("appid", 1);
        params.put("platform", 2);
        params.put("version", Utils.getVersionName());
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        loggingInterceptor.setPrintLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60 * 1000, TimeUnit.MILLISECONDS);
        builder.proxy(Proxy.NO_PROXY);
        builder.cookieJar(new CookieJarImpl(new PersistentCookieStore(this)));
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonParams(params);
    }

    /**
     * Order: RongIM and its push setup, then the call proxy, then the device params for HTTP
     * requests.
     */
    public void initRongClient() {
        initRongIM();
        AgoraCallProxy.getInstance().initAgoraProxy();
        initCommonParams();
    }

    /**
     * ApiConfig.isAutoPlay acts as a run-once guard: the first call sets it, and later calls
     * return before touching any SDK.
     */
    public void initSDK() {
        Logger.d( " initSDK  =  " + ApiConfig.isAutoPlay);
        if (ApiConfig.isAutoPlay)
            return;
        ApiConfig.isAutoPlay = true;
        initJiYan();
        initRongClient();
        initZegoMonitor();
        CallBeautyManager.getInstance().initialize(getApplicationContext());
        initPaySdk();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Logger is set up first so the log lines that follow use CallSettings' debug setting.
        Logger.init(CallSettings.INSTANCE.isDebug());
        Logger.d( " MyApplication onCreate ");

        instance = this;
        String processName = ProcessUtil.getCurrentProcessName(this);
        Logger.d( " processName = " + processName);
        // MMKV is initialized in every process. The steps after it run only when the process name
        // matches the package name, so other processes of the app skip the database, HTTP, Gson
        // and toast setup.
        MMKV.initialize(this);
        if (TextUtils.equals(processName, getPackageName())) {
            DbManager.getInstance().init(this);
            Shareds.getInstance().initContext(this);
            SharedsOtherInfo.getInstance().initContext(this);
            Foreground.init(this);
            initOkGo();
            initGsonFactory();
            Toaster.init(this);
        }
    }
}
