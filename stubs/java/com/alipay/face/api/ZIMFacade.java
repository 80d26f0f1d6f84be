/* Stand-in for the Aliyun face-verification SDK (native, not served by the Maven registry): no liveness check runs here, so verify answers that the check could not be completed. */
package com.alipay.face.api;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class ZIMFacade {
    /** Any code but 1000 (passed): the check could not be completed, no camera or face engine. */
    private static final int CODE_NOT_COMPLETED = 1001;

    ZIMFacade(Context context) {
    }

    public static void install(Context context) {
        // nothing to load: there is no native face engine
    }

    public static String getMetaInfos(Context context) {
        JSONObject meta = new JSONObject();
        meta.put("deviceType", "android");
        meta.put("appName", context.getPackageName());
        meta.put("osVersion", Build.VERSION.RELEASE);
        meta.put("deviceModel", Build.MODEL);
        return meta.toJSONString();
    }

    public void verify(String certifyId, boolean cameraPermission, Map<String, String> extParams, final ZIMCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ZIMResponse response = new ZIMResponse();
                response.code = CODE_NOT_COMPLETED;
                callback.response(response);
            }
        });
    }
}
