package com.selneren.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.selneren.app.bean.login.LoginBean;

/**
 * The signed-in user (profile, ids and tokens from login) and small flags, kept in
 * SharedPreferences so they outlive the process. initContext (re)reads them.
 */
public class Shareds {
    private static final Shareds INSTANCE = new Shareds();
    private static final String MY_INFO = "my_info";
    private final Gson gson = new Gson();
    private SharedPreferences sp;
    private LoginBean.UserInfoBean myInfo;

    public static Shareds getInstance() {
        return INSTANCE;
    }

    public void initContext(Context context) {
        sp = context.getSharedPreferences("shareds", Context.MODE_PRIVATE);
        myInfo = gson.fromJson(sp.getString(MY_INFO, null), LoginBean.UserInfoBean.class);
    }

    /**
     * The one copy everyone shares; a change is kept only once passed to setMyInfo.
     */
    public LoginBean.UserInfoBean getMyInfo() {
        return myInfo;
    }

    public void setMyInfo(LoginBean.UserInfoBean myInfo) {
        this.myInfo = myInfo;
        putString(MY_INFO, gson.toJson(myInfo));
    }

    /**
     * 0 when nobody is signed in.
     */
    public int getUserId() {
        return sp.getInt("user_id", 0);
    }

    public void setUserId(int userId) {
        sp.edit().putInt("user_id", userId).apply();
    }

    public String getImAccount() {
        return getString("im_account", "");
    }

    public void setImAccount(String imAccount) {
        putString("im_account", imAccount);
    }

    public String getAgoraToken() {
        return getString("agora_token", "");
    }

    public void setAgoraToken(String agoraToken) {
        putString("agora_token", agoraToken);
    }

    public String getIm_Token() {
        return getString("im_token", "");
    }

    public void setIm_Token(String imToken) {
        putString("im_token", imToken);
    }

    public void setToken(String token) {
        putString("token", token);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * Signs out: drops the user and every flag kept here.
     */
    public void clear() {
        sp.edit().clear().apply();
        myInfo = null;
    }
}
