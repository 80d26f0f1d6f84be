package com.selneren.app.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.utils.Shareds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 2: WeChat sign-in on the login page through /auth/social. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public Backend backend = new Backend();

    private LoginUserActivity signIn() {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        login.findViewById(R.id.cb_agree).performClick();
        login.findViewById(R.id.tv_wechat).performClick();
        Backend.settle();
        return login;
    }

    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void wechatSignInStoresTheNewUserAndOpensMain() {
        LoginUserActivity login = signIn();
        assertEquals("/auth/social\n", backend.paths());
        int id = Shareds.getInstance().getUserId();
        assertEquals(backend.server.data().get("session").getAsInt(), id);
        assertEquals("u" + id, Shareds.getInstance().getImAccount());
        assertEquals("微信用户" + id % 10000, Shareds.getInstance().getMyInfo().getNick_name());
        assertEquals(MainActivity.class.getName(), started());
        assertTrue(login.isFinishing());
    }

    @Test
    public void signInNeedsTheAgreementAndAnIncompleteProfileGoesToSupplyInfo() {
        LoginUserActivity login = Robolectric.buildActivity(LoginUserActivity.class).setup().get();
        login.findViewById(R.id.tv_wechat).performClick();
        Backend.settle();
        assertEquals("请先阅读并勾选《用户协议》及《隐私政策》", ShadowToast.getTextOfLatestToast());
        assertEquals("", backend.paths());

        backend.server.data().getAsJsonObject("config").getAsJsonObject("new_user").addProperty("fix_profile", 1);
        signIn();
        assertEquals(LoginSupplyInfoActivity.class.getName(), started());
    }
}
