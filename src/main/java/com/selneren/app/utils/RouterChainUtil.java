/*
 * Turns a route string into an Intent and starts it from the given context. Routes are checked in
 * order: an "http" prefix, then the invite route, then the fixed table of screens. Any route that
 * matches none of these does nothing.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.ui.identity.IdentityCenterActivity;
import com.selneren.app.ui.me.activity.ChargeSettingActivity;
import com.selneren.app.ui.me.activity.MoneyDetailActivity;
import com.selneren.app.ui.me.activity.MyAttentionActivity;
import com.selneren.app.ui.me.activity.MyFansActivity;
import com.selneren.app.ui.me.activity.MyVisitorActivity;
import com.selneren.app.ui.me.activity.PrivacySettingActivity;
import com.selneren.app.ui.me.activity.SettingActivity;
import com.selneren.app.ui.me.activity.TopUpMoneyActivity;
import com.selneren.app.ui.redPack.EveryRedPackActivity;
import com.selneren.app.ui.safety.SafetyCenterActivity;
import com.selneren.app.ui.web.CommonWebViewActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the "me" page's routes: an http(s) link in the web page, in://inviteShare as the user's
 * invite link, any other in:// route on the screen it names here. Unknown routes do nothing.
 */
public class RouterChainUtil {
    /**
     * Fixed table from route to screen. The static block fills it once and parseChain only reads
     * it.
     */
    private static final Map<String, Class<?>> PAGES = new HashMap<>();

    static {
        PAGES.put("in://myAccount", MoneyDetailActivity.class);
        PAGES.put("in://rechargeCenter", TopUpMoneyActivity.class);
        PAGES.put("in://myAttention", MyAttentionActivity.class);
        PAGES.put("in://myFans", MyFansActivity.class);
        PAGES.put("in://myVisitor", MyVisitorActivity.class);
        PAGES.put("in://setting", SettingActivity.class);
        PAGES.put("in://chargeSetting", ChargeSettingActivity.class);
        PAGES.put("in://privacySetting", PrivacySettingActivity.class);
        PAGES.put("in://safetyCenter", SafetyCenterActivity.class);
        PAGES.put("in://identityCenter", IdentityCenterActivity.class);
        PAGES.put("in://dailyTask", EveryRedPackActivity.class);
    }

    public static void parseChain(Context context, String route) {
        // Null or empty routes are dropped before any check.
        if (TextUtils.isEmpty(route)) {
            return;
        }
        Intent intent;
        if (route.startsWith("http")) {
            intent = new Intent(context, CommonWebViewActivity.class).putExtra("url", route);
        } else if (route.equals("in://inviteShare")) {
            // With no stored user there is no invite link, so nothing opens.
            LoginBean.UserInfoBean info = Shareds.getInstance().getMyInfo();
            if (info == null) {
                return;
            }
            intent = new Intent(context, CommonWebViewActivity.class)
                    .putExtra("url", info.getInvite_link()).putExtra("title", "邀请有奖");
        } else if (PAGES.containsKey(route)) {
            intent = new Intent(context, PAGES.get(route));
        } else {
            return;
        }
        // The intent has no NEW_TASK flag, so startActivity needs an activity context here.
        context.startActivity(intent);
    }
}
