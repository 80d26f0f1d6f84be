/* Stand-in for Umeng share sign-in (vendor SDK, not served by the Maven registry): a sign-in completes with this
   device's platform identity, a random id made on first sign-in and kept in SharedPreferences, so the same
   device signs in as the same platform user. Callbacks come on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.handler.UMWXHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static final int ACTION_DELETE = 1;
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private final SharedPreferences identities;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI(Context context) {
        identities = context.getApplicationContext().getSharedPreferences("umeng_identities", Context.MODE_PRIVATE);
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        String openid = identities.getString(platform.name(), null);
        if (openid == null) {
            openid = UUID.randomUUID().toString().replace("-", "");
            identities.edit().putString(platform.name(), openid).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", openid);
        data.put("uid", openid);
        main.post(() -> {
            listener.onStart(platform);
            listener.onComplete(platform, ACTION_GET_PROFILE, data);
        });
    }

    /** Ends the app's authorisation; the platform identity stays the same, as the platform's openid does. */
    public void deleteOauth(Context context, SHARE_MEDIA platform, UMAuthListener listener) {
        if (listener != null) {
            main.post(() -> listener.onComplete(platform, ACTION_DELETE, null));
        }
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            String app = platform == SHARE_MEDIA.WEIXIN ? "com.tencent.mm" : "com.tencent.mobileqq";
            activity.getPackageManager().getPackageInfo(app, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** No platform handler is registered: sign-in doesn't go through the platform's app. */
    public UMWXHandler getHandler(SHARE_MEDIA platform) {
        return null;
    }
}
