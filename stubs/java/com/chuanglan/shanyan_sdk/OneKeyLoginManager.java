/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): init succeeds (1022); the
   carrier's number service can't be reached here, so getting the phone number fails (1023, "no SIM card") as on a
   device without a SIM card. The auth page (ShanYanOneKeyActivity) opens with the theme config's logo, login button,
   privacy check box and custom view, but shows no number: its login button reports 1023 "no SIM card". Callbacks
   come on the main thread. */
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

import java.lang.ref.WeakReference;

public class OneKeyLoginManager {
    private static final int CODE_SUCCESS = 1022;
    private static final int CODE_OPENED = 1000;
    private static final int CODE_FAILURE = 1023;
    static final String NO_SIM = "no SIM card";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    ShanYanUIConfig config;
    ActionListener actionListener;
    OneKeyLoginListener loginListener;
    private WeakReference<ShanYanOneKeyActivity> page;

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
    }

    public void init(Context context, String appId, InitListener listener) {
        this.context = context.getApplicationContext();
        main.post(() -> listener.getInitStatus(CODE_SUCCESS, "init success"));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        main.post(() -> listener.getPhoneInfoStatus(CODE_FAILURE, NO_SIM));
    }

    public void setAuthThemeConfig(ShanYanUIConfig config) {
        this.config = config;
    }

    /** Opens the auth page, from the context of its custom view (else the one given to init). */
    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.loginListener = loginListener;
        Context from = config != null && config.getCustomView() != null ? config.getCustomView().getContext() : context;
        from.startActivity(new Intent(from, ShanYanOneKeyActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        main.post(() -> openListener.getOpenLoginAuthStatus(CODE_OPENED, "open success"));
    }

    /** The auth page reports its check box here (type 2, code 1 checked, 0 not). */
    public void setActionListener(ActionListener listener) {
        actionListener = listener;
    }

    public void finishAuthActivity() {
        ShanYanOneKeyActivity shown = page != null ? page.get() : null;
        if (shown != null) {
            shown.finish();
        }
    }

    void pageShown(ShanYanOneKeyActivity activity) {
        page = new WeakReference<>(activity);
    }

    void loginTapped() {
        main.post(() -> loginListener.getOneKeyLoginStatus(CODE_FAILURE, NO_SIM));
    }
}
