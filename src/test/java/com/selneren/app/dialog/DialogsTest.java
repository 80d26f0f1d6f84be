/*
 * Drives the app's dialogs the way their screens open them, against the local server behind the
 * Backend rule. It checks clicks, the requests the server received, the server's stored JSON,
 * toasts, started activities and whether each dialog closes. Each test starts signed in as user
 * 10001, and tearDown logs out of RongIMClient and clears Shareds so no session carries over.
 * Backend.settle() follows every action that starts network or background work, so the assertions
 * see its results.
 */
package com.selneren.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.pay.PayHelper;
import com.selneren.app.ui.identity.IdentityCardActivity;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.me.activity.CancelPhoneActivity;
import com.selneren.app.ui.me.activity.SettingActivity;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.Shareds;

import io.rong.imlib.RongIMClient;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The dialogs as their screens open them: buttons, endpoints, navigation, sending and paying. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The rule exposes backend.server, whose received() log and data() JSON the tests read and
     * change.
     */
    @Rule
    public Backend backend = new Backend();

    @Before
    public void setUp() {
        // Runs before each test, and a test may sign in another user afterwards, as the
        // identity-guide test does with 10003.
        backend.signIn(10001);
    }

    @After
    public void tearDown() {
        RongIMClient.getInstance().logout();
        Shareds.getInstance().clear();
    }

    /**
     * Skips dialogs of the type that are no longer showing, so a dialog opened a second time is
     * found even though an earlier dismissed one is still in the shown list. If none matches, it
     * fails with the type's name.
     */
    private static Dialog shown(Class<? extends Dialog> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " showing");
    }

    @Test
    public void clearCacheDialogClearsOnlyOnOk() throws Exception {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A 2048-byte file in the cache directory gives the clear-cache action something to delete
        // and a size to report.
        File cached = new File(activity.getCacheDir(), "img.jpg");
        Files.write(cached.toPath(), new byte[2048]);
        activity.findViewById(R.id.tv_cache_title).performClick();
        // Cancel (the layout's id tv_cancal) must close the dialog and leave the file in place.
        shown(CommonDialog.class).findViewById(R.id.tv_cancal).performClick();
        assertTrue(cached.exists());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Opening the dialog again creates a new instance, and shown() picks the one now showing.
        activity.findViewById(R.id.tv_cache_title).performClick();
        shown(CommonDialog.class).findViewById(R.id.tv_ok).performClick();
        // The deletion and the size update finish only after settling, so the checks below must
        // come after it.
        Backend.settle();
        assertFalse(cached.exists());
        assertEquals("0 B", ((TextView) activity.findViewById(R.id.tv_cache)).getText().toString());
        assertEquals("缓存已清理", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cancelApplyDialogPostsTheApplicationAndCloses() {
        Activity activity = Robolectric.buildActivity(CancelPhoneActivity.class).setup().get();
        activity.findViewById(R.id.tv_logout).performClick();
        Dialog dialog = shown(CancelApplyDialog.class);
        dialog.findViewById(R.id.tv_agree).performClick();
        Backend.settle();
        // The last request the server received is the one the agree button sent.
        BackendServer.Received sent = backend.server.received().get(backend.server.received().size() - 1);
        assertEquals("/auth/v1_1_8/cancel_apply", sent.path);
        assertEquals("1", sent.params.get("option"));
        // The server's stored record for user 10001 has cancel set to 1, which shows the request
        // changed the server's data and did not only reach it.
        assertEquals(1, backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").get("cancel").getAsInt());
        assertEquals("提交成功~", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void identityGuideOnHomeLeadsToTheIdCardScreen() {
        // Replaces the 10001 sign-in from setUp, and the test expects the home screen to show the
        // identity guide for this user.
        backend.signIn(10003);
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        Dialog guide = shown(IdentifyGuideDialog.class);
        guide.findViewById(R.id.tv_tobind).performClick();
        assertEquals(IdentityCardActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        assertFalse(guide.isShowing());
    }

    @Test
    public void accostDialogOnHomeGreetsTheRecommendedUsers() {
        // Stays signed in as 10001, and the home screen is expected to open AccostDialog after its
        // data loads.
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.settle();
        Dialog accost = shown(AccostDialog.class);
        // The greeting is read before the click so the request can be checked against the text the
        // dialog showed.
        String greeting = ((TextView) accost.findViewById(R.id.tv_text)).getText().toString();
        accost.findViewById(R.id.view_accost).performClick();
        Backend.settle();
        BackendServer.Received sent = backend.server.received().get(backend.server.received().size() - 1);
        assertEquals("/message/v1_0_4/chat/quick", sent.path);
        assertEquals("10003", sent.params.get("chat_userids"));
        assertEquals(greeting, sent.params.get("greet_words"));
        assertEquals("一键打招呼成功~", ShadowToast.getTextOfLatestToast());
        assertFalse(accost.isShowing());
    }

    @Test
    public void accostDialogWithoutAnInitialListShowsAndLoadsUsersOnReplace() {
        Activity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With null as the second argument the list starts empty, as the next assertion shows, and
        // users arrive only when replace is tapped.
        AccostDialog accost = new AccostDialog(activity, null);
        accost.show();
        RecyclerView users = accost.findViewById(R.id.rv_list);
        assertEquals(0, users.getAdapter().getItemCount());
        Backend.settle();
        accost.findViewById(R.id.iv_replace).performClick();
        Backend.settle();
        assertTrue(users.getAdapter().getItemCount() > 0);
    }

    /** Opens the pay dialog as a failed paid action does, with the bank-pay channel offered, and taps that channel. */
    private Dialog payByBank() {
        // A single channel entry gives the pay-type list exactly one row, which getChildAt(0) then
        // taps.
        backend.server.data().add("pay_channels",
                JsonParser.parseString("[{\"payMethod\": \"alipay\", \"channel\": \"talvatia\", \"selected\": 1}]"));
        // The pay SDK is set up before the dialog opens so the dialog can use the channel list
        // above.
        PayHelper.INSTANCE.initPaySDK();
        Activity activity = Robolectric.buildActivity(CancelPhoneActivity.class).setup().get();
        Dialog dialog = RouterUtilKt.showFastPayDialog(activity, null, 2);
        Backend.settle();
        ((RecyclerView) dialog.findViewById(R.id.rv_pay_type)).getChildAt(0).performClick();
        return dialog;
    }

    @Test
    public void payDialogOrderStaysUnpaidAndTheDialogStays() {
        Dialog dialog = payByBank();
        Backend.settle();
        String paths = backend.paths();
        // After the order is created, three allQuery polls follow, and the order stays unpaid
        // through all three.
        assertTrue(paths.endsWith("/coin/order/create\n/quickpay/allQuery\n/quickpay/allQuery\n/quickpay/allQuery\n"));
        // The third request the server received carries the channel of the tapped row.
        assertEquals("talvatia", backend.server.received().get(2).params.get("pay_channel"));
        // Status 0 in the server's first order is the unpaid state, and the dialog stays open for
        // it.
        assertEquals(0, backend.server.data().getAsJsonArray("orders").get(0).getAsJsonObject().get("status").getAsInt());
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void payDialogClosesWhenTheOrderIsPaid() throws Exception {
        Dialog dialog = payByBank();
        // The order is created on this machine's backend; marking it paid there stands for the payer paying.
        for (int i = 0; i < 300 && backend.server.data().getAsJsonArray("orders").size() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The next status poll finds the order at status 1, and the dialog closes with the success
        // toast.
        backend.server.data().getAsJsonArray("orders").get(0).getAsJsonObject().addProperty("status", 1);
        Backend.settle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
    }
}
