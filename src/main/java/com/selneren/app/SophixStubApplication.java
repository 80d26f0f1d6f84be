/*
 * Acts as the stub Application that sets up hot-fix patching before the real app starts.
 * RealApplicationStub's SophixEntry names MyApplication as the real application. attachBaseContext
 * installs MultiDex, then configures and starts SophixManager with the app version and the id,
 * secret and RSA key fields.
 */
package com.selneren.app;

import android.content.Context;
import android.content.pm.PackageInfo;

import androidx.annotation.Keep;
import androidx.multidex.MultiDex;

import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;

public class SophixStubApplication extends SophixApplication {
    private final String tag = "Sophix";
    // 此处SophixEntry应指定真正的Application，并且保证RealApplicationStub类名不被混淆。
    @Keep
    @SophixEntry(MyApplication.class)
    static class RealApplicationStub {}

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // MultiDex goes in before initSophix so that classes in secondary dex files can load
        // during patch setup.
        MultiDex.install(this);
        initSophix();
    }

    // 此处请填写您的AppId。
    protected static String appId = "YOUR_SOPHIX_APP_ID";
    // 此处请填写您的AppSecret。
    protected static String appSecret = "YOUR_SOPHIX_APP_SECRET";
    // 此处请填写您的RSA密钥。
    protected static String rsaPublicKey = "YOUR_SOPHIX_RSA_KEY";


    private void initSophix() {
        // "0.0.0" stays as the version only if the package lookup throws.
        String version = "0.0.0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (Exception e) {
        }
        // 初始化SDK
        SophixManager.getInstance().setContext(this)
                .setAppVersion(version)
                .setSecretMetaData(appId, appSecret, rsaPublicKey)
                .setEnableDebug(false)
                .setEnableFullLog()
                .setPatchLoadStatusStub((mode, code, info, handlePatchVersion) -> {
                    //安装补丁过程的回调通知。
                    onPatchLoadStatus(mode, code, info, handlePatchVersion);
                }).initialize();
    }

    /**
     * Gathers the four status values of a patch load into one text; the callback set in initSophix
     * passes them here.
     */
    private void onPatchLoadStatus(int mode, int code, String info, int handlePatchVersion) {
        new StringBuilder().append("mode=").append(mode).append("\ncode=").append(code).append("\ninfo=").append(info)
                .append("\nhandlePatchVersion=").append(handlePatchVersion);
    }

}
