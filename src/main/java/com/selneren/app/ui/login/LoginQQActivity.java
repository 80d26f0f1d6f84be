/*
 * Opens a titled blank page and asks UMShareAPI for the QQ account info at once. Each of the three
 * end callbacks (done, failed, cancelled) closes the page, so it stays open only while the
 * authorisation runs. On success, the openid from the returned map goes to
 * OneKeyLoginHelper.requestSocialLogin.
 */
package com.selneren.app.ui.login;

import android.widget.TextView;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.ui.entrance.OneKeyLoginHelper;
import com.selneren.app.utils.Utils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * QQ sign-in, opened from the sign-in page: QQ authorisation, then the social login (/auth/social, provider qq).
 */
public class LoginQQActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plain_page;
    }

    @Override
    protected void init() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_title)).setText("QQ登录");
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Only the openid from the returned map is used, and the sign-in request keeps
                // running after finish() below closes this page.
                OneKeyLoginHelper.requestSocialLogin("qq", map.get("openid"));
                finish();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                // A failure is shown to the user before the page closes, while a cancel closes it
                // without a message.
                Utils.showUMShareError(throwable);
                finish();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                finish();
            }
        });
    }
}
