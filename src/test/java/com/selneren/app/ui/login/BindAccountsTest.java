/*
 * Checks two binding flows as user 10001 against the backend's user record. BindPhoneActivity
 * shows the title from its intent and refuses a short number with a toast. For an 11-digit number
 * it stores the phone and finishes. BindAccountDialog's bind button starts AccountCardActivity,
 * where a name and a payout account are stored into withdraw and shown as a bound line. Unbinding
 * through UnbindAccountDialog empties withdraw and shows the input field again.
 */
package com.selneren.app.ui.login;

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

import com.google.gson.JsonObject;
import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.dialog.BindAccountDialog;
import com.selneren.app.dialog.UnbindAccountDialog;
import com.selneren.app.ui.acountCard.activity.AccountCardActivity;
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

/** Binding a phone number (BindPhoneActivity) and the withdrawal account (AccountCardActivity). */
@RunWith(RobolectricTestRunner.class)
public class BindAccountsTest {

    @Rule
    public Backend backend = new Backend();
    /**
     * Live user record, so the tests read what each request wrote.
     */
    private JsonObject me;

    @Before
    public void signIn() {
        backend.signIn(10001);
        me = backend.server.data().getAsJsonObject("users").getAsJsonObject("10001");
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    /**
     * Sets the field text directly, without key events.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void phoneNumberIsBoundAndTheScreenCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindPhoneActivity.class).putExtra("title", "更换手机号");
        BindPhoneActivity phone = Robolectric.buildActivity(BindPhoneActivity.class, intent).setup().get();
        assertTrue(texts(phone).contains("更换手机号|"));
        // A seven-digit number is refused with a toast.
        type(phone, R.id.et_phone, "1380000");
        tap(phone, "绑定");
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13900005678");
        tap(phone, "绑定");
        assertEquals("13900005678", me.get("phone").getAsString());
        assertTrue(phone.isFinishing());
    }

    @Test
    public void payoutAccountIsBoundFromTheDialogAndUnbound() {
        // A bare Activity hosts the dialog, so the start it makes is recorded on this activity's
        // shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        BindAccountDialog prompt = new BindAccountDialog(host);
        prompt.show();
        tap(prompt.getWindow().getDecorView(), "去绑定");
        // The intent the dialog started is then built into the real account screen.
        Intent started = shadowOf(host).getNextStartedActivity();
        AccountCardActivity card = Robolectric.buildActivity(AccountCardActivity.class, started).setup().get();
        Backend.settle();
        type(card, R.id.et_name, "张三");
        type(card, R.id.et_account, "zs@example.com");
        tap(card, "绑定");
        assertEquals("zs@example.com", me.get("withdraw").getAsString());
        // The bound line joins the account and the name, and the unbind button must appear
        // alongside it.
        assertTrue(texts(card).contains("支付宝：zs@example.com（张三）|解除绑定|"));

        tap(card, "解除绑定");
        tap(dialog(UnbindAccountDialog.class).getWindow().getDecorView(), "确定解绑");
        // Unbinding leaves withdraw as an empty string rather than removing the property, since it
        // is still read as a string.
        assertEquals("", me.get("withdraw").getAsString());
        assertFalse(texts(card).contains("支付宝："));
        // The account input is visible again after unbinding.
        assertTrue(card.findViewById(R.id.et_account).isShown());
    }
}
