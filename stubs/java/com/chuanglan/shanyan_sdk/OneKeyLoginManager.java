/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): init succeeds (1022); the
   carrier's number service can't be reached here, so getting the phone number and opening the auth page fail
   (1023, "no SIM card") as on a device without a SIM card. Callbacks come on the main thread. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    private static final int CODE_SUCCESS = 1022;
    private static final int CODE_FAILURE = 1023;
    private static final String NO_SIM = "no SIM card";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        main.post(() -> listener.getInitStatus(CODE_SUCCESS, "init success"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_FAILURE, NO_SIM));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    /** The auth page doesn't open, so the login listener is never called. */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_FAILURE, NO_SIM));
    }

    /** Action events come from the auth page, which doesn't open. */
    public void setActionListener(ActionListener listener) {
    }

    public void finishAuthActivity() {
    }
}
