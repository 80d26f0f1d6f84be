/*
 * Walks the identity screens as user 10001, whose card flag is reset to 0 before each test. The
 * centre lists each check with its state and routes to the card screen, which shows the permission
 * dialog first. The card screen accepts a name and ID number only when the number passes, then
 * sets the flag to 1. The face check asks the verify-token endpoint and stays open with a toast
 * when refused, and is blocked while the avatar is under review. Its success page shares and
 * closes together with the centre. The WeChat ID form rejects a blank entry, stores the account,
 * opens the customer-service page, and afterwards shows as under review.
 */
package com.selneren.app.ui.identity;

import static com.selneren.app.Screens.dialog;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.IdentityPermissionDialog;
import com.selneren.app.ui.wechat.WeChatCustomerActivity;
import com.selneren.app.utils.Shareds;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The identity centre, ID card tabs, face check with its result page and share, WeChat ID. */
@RunWith(RobolectricTestRunner.class)
public class IdentityTest {

    @Rule
    public Backend backend = new Backend();
    /**
     * Live record of the signed-in user in the backend data, so assertions read what the requests
     * changed.
     */
    private JsonObject me;

    @Before
    public void signIn() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
        // Reset so that both the centre and the card flow start from unverified.
        me.getAsJsonObject("verify").addProperty("card", 0);
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    /**
     * Builds the screen and settles the backend before returning, so its first requests are
     * answered before any assertion.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Backend.settle();
        return activity;
    }

    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Sets the field text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void centreShowsStatesAndTheCardTabsVerifyTheNumber() {
        IdentityCenterActivity centre = open(IdentityCenterActivity.class);
        assertTrue(texts(centre).contains("手机认证|138****1234|实名认证|未认证|真人认证|未认证|微信认证|未认证|"));
        tap(centre, "实名认证");
        assertEquals(IdentityCardActivity.class.getName(), started().getComponent().getClassName());

        IdentityCardActivity card = open(IdentityCardActivity.class);
        // The dialog has its own window, so it is tapped through that window's decor view rather
        // than the activity's views.
        tap(dialog(IdentityPermissionDialog.class).getWindow().getDecorView(), "同意并继续");
        assertTrue(texts(card).contains("快捷认证|人工认证|填写本人身份证信息，快速完成认证|"));
        type(card, R.id.et_name, "星河");
        // The first number is refused with a toast and the screen stays open; the X-ending number
        // below is accepted.
        type(card, R.id.et_card, "110105194912310021");
        tap(card, "提交认证");
        assertEquals("请填写正确的姓名和身份证号", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isFinishing());
        type(card, R.id.et_card, "11010519491231002X");
        tap(card, "提交认证");
        // With no settle after the tap, the test expects the submission to finish the screen and
        // update the record within the tap.
        assertTrue(card.isFinishing());
        assertEquals(1, me.getAsJsonObject("verify").get("card").getAsInt());
    }

    @Test
    public void faceCheckStopsWhereTheVerifierAnswersAndTheResultPageShares() {
        IdentityHeadActivity head = open(IdentityHeadActivity.class);
        tap(dialog(IdentityPermissionDialog.class).getWindow().getDecorView(), "同意并继续");
        tap(head, "开始认证");
        // paths lists request paths, each ending in a newline, so endsWith checks that the last
        // request was the token request.
        assertTrue(backend.paths().endsWith("/auth/aliyun/verfy_token\n"));
        assertEquals("认证不通过,请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(head.isFinishing());

        IdentityCenterActivity centre = open(IdentityCenterActivity.class);
        // The result page is built directly with STATUS_SUCCESS instead of being reached through a
        // passing check.
        Activity result = Robolectric.buildActivity(IdentityHeadStatusActivity.class,
                new Intent().putExtra("type", IdentityHeadStatusActivity.STATUS_SUCCESS)).setup().get();
        assertTrue(texts(result).contains("真人认证成功|"));
        tap(result, "分享");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Sharing finishes both the result page and the centre opened before it.
        assertTrue(result.isFinishing() && centre.isFinishing());
        assertTrue(backend.paths().endsWith("/moment/v1_1_4/share_avatar\n"));
    }

    @Test
    public void avatarUnderReviewBlocksTheFaceCheck() {
        // avatar_status 1 stops the check with a toast before any token request is made.
        me.addProperty("avatar_status", 1);
        IdentityHeadActivity head = open(IdentityHeadActivity.class);
        tap(head, "开始认证");
        assertEquals("您的头像正在审核中，请等待人工审核通过后再认证", ShadowToast.getTextOfLatestToast());
        assertFalse(backend.paths().contains("verfy_token"));
    }

    @Test
    public void wechatIdIsSubmittedForReviewAndTheCentreThenHoldsIt() {
        IdentifyWechatActivity wechat = open(IdentifyWechatActivity.class);
        // Whitespace alone counts as empty.
        type(wechat, R.id.ed_wechat, "  ");
        tap(wechat, "提交");
        assertEquals("请输入微信号", ShadowToast.getTextOfLatestToast());
        type(wechat, R.id.ed_wechat, "wx_star");
        tap(wechat, "提交");
        Intent customer = started();
        assertEquals(WeChatCustomerActivity.class.getName(), customer.getComponent().getClassName());
        // The customer-service ID comes from the backend data, not from what the user typed.
        assertEquals("kefu_sample", customer.getStringExtra("wechat"));
        Activity service = Robolectric.buildActivity(WeChatCustomerActivity.class, customer).setup().get();
        assertTrue(texts(service).contains("请添加客服微信：kefu_sample"));
        tap(service, "复制微信号");
        assertEquals("kefu_sample", ClipboardUtils.getText().toString());
        assertEquals("wx_star", me.get("wechat_account").getAsString());
        // The form finishes once the account is stored.
        assertTrue(wechat.isFinishing());

        IdentityCenterActivity centre = open(IdentityCenterActivity.class);
        assertTrue(texts(centre).contains("微信认证|审核中|"));
        tap(centre, "微信认证");
        assertEquals("您的资料已上传，管理员正在审核～", ShadowToast.getTextOfLatestToast());
    }
}
