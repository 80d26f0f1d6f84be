/*
 * Signs in through the one-key page that LoginUserActivity opens before finishing. The privacy
 * line is a toggle that must be on before any sign-in request is sent. WeChat and QQ post
 * /auth/social with their provider, store the returned user in Shareds and start MainActivity.
 * When the backend config asks new users to fix their profile, they start LoginSupplyInfoActivity
 * instead. The phone flow refuses a short number, then requests a code and signs in. The
 * supply-info screen needs a gender before it saves and opens main. launch turns each recorded
 * start into a live activity, so the chain is followed across screens.
 */
package com.selneren.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.Screens;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.Shareds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The one-key page OneKeyLoginHelper sets up (no SIM: its WeChat, QQ and other-way views sign in), supply info. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Text of the agreement line; tapping it toggles the agreement, so two taps turn it back off.
     */
    private static final String PRIVACY = "登录即代表你同意本应用用户协议和隐私政策";

    @Rule
    public Backend backend = new Backend();

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds whatever activity the intent names, so the test follows the app's own navigation; the
     * cast assumes the named class is an Activity subclass.
     */
    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Backend.settle();
        return activity;
    }

    /** LoginUserActivity opens the one-key page and goes; the page is shown. */
    private static Activity page() throws Exception {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        Activity page = launch(next());
        // LoginUserActivity only forwards, finishing once the page is started.
        assertTrue(login.isFinishing());
        return page;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void wechatSignInStoresTheNewUserAndOpensMain() throws Exception {
        Activity page = page();
        Screens.tap(page, PRIVACY);
        page.findViewById(R.id.tv_wechat).performClick();
        Backend.settle();
        // Exactly one request went out.
        assertEquals("/auth/social\n", backend.paths());
        assertEquals("weixin", Screens.sent(backend, "/auth/social").get("provider"));
        int id = Shareds.getInstance().getUserId();
        // The stored id equals the session the backend issued. The IM account is u plus the id,
        // and the default nickname ends in id mod 10000, so id 10005 gives 5.
        assertEquals(backend.server.data().get("session").getAsInt(), id);
        assertEquals("u" + id, Shareds.getInstance().getImAccount());
        assertEquals("微信用户" + id % 10000, Shareds.getInstance().getMyInfo().getNick_name());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void signInNeedsTheAgreementAndAnIncompleteProfileGoesToSupplyInfo() throws Exception {
        Activity page = page();
        Screens.tap(page, PRIVACY);
        // The second tap unchecks the agreement, so both clicks below only show the toast and send
        // nothing.
        Screens.tap(page, PRIVACY);
        page.findViewById(R.id.tv_wechat).performClick();
        page.findViewById(R.id.tv_qq).performClick();
        Backend.settle();
        assertEquals("请先阅读并勾选《用户协议》及《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.paths());

        // fix_profile 1 in the new_user config sends a freshly signed-in user to supply info
        // instead of main.
        backend.server.data().getAsJsonObject("config").getAsJsonObject("new_user").addProperty("fix_profile", 1);
        Screens.tap(page, PRIVACY);
        page.findViewById(R.id.tv_wechat).performClick();
        Backend.settle();
        assertEquals(LoginSupplyInfoActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void qqSignInGoesThroughTheSocialLoginToMain() throws Exception {
        Activity page = page();
        Screens.tap(page, PRIVACY);
        page.findViewById(R.id.tv_qq).performClick();
        // QQ first opens its own activity, which posts the social login and then finishes along
        // with the page.
        Activity qq = launch(next());
        assertEquals("qq", Screens.sent(backend, "/auth/social").get("provider"));
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(qq.isFinishing() && page.isFinishing());
    }

    @Test
    public void phoneLoginRefusesAShortNumberThenSignsInWithTheSentCode() throws Exception {
        Activity page = page();
        page.findViewById(R.id.tv_other_login).performClick();
        Activity phone = launch(next());
        assertTrue(page.isFinishing());
        // Seven digits gives the toast, and the empty paths shows no request was sent.
        type(phone, R.id.et_phone, "1380000");
        Screens.tap(phone, "获取验证码");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.paths());

        type(phone, R.id.et_phone, "13800005678");
        Screens.tap(phone, "获取验证码");
        type(phone, R.id.et_code, "1234");
        Screens.tap(phone, "登录");
        // The code request and then the phone login, in that order.
        assertEquals("/auth/sms_code\n/auth/phone\n", backend.paths());
        int id = Shareds.getInstance().getUserId();
        assertEquals("13800005678", backend.server.data().getAsJsonObject("users").getAsJsonObject(String.valueOf(id)).get("phone").getAsString());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void supplyInfoSavesNicknameAndGenderThenOpensMain() throws Exception {
        backend.signIn(10004);
        JsonObject me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10004");
        Activity supply = launch(new Intent(RuntimeEnvironment.getApplication(), LoginSupplyInfoActivity.class));
        type(supply, R.id.et_nick_name, "小鹿");
        Screens.tap(supply, "完成");
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        // Choosing the female option stores gender 0, and saving also clears fix_profile.
        Screens.tap(supply, "女");
        Screens.tap(supply, "完成");
        assertEquals("小鹿", me.get("nick_name").getAsString());
        assertEquals(0, me.get("gender").getAsInt());
        assertEquals(0, me.get("fix_profile").getAsInt());
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());
    }
}
