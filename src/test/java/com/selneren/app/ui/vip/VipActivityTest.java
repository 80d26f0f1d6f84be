/*
 * Drives the VIP screen against the stub backend as signed-in user 10001. It checks the starting
 * text, picks the "3个月" package and the second pay channel, then reads back the order request the
 * screen sent. The order is never paid, so the screen must end with the cancel toast and still
 * show the not-opened state.
 */
package com.selneren.app.ui.vip;

import static com.selneren.app.Screens.sent;
import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.Backend;
import com.selneren.app.R;
import com.selneren.app.utils.Shareds;

import java.util.Map;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The VIP page: state, packages and pay channels; an order for the chosen package stays unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipActivityTest {

    @Rule
    public Backend backend = new Backend();

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    @Test
    public void chosenPackageIsOrderedAndStaysUnpaid() {
        backend.signIn(10001);
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        Backend.settle();
        // texts(vip) gives the screen's visible text joined with "|", so this pins both the labels
        // and their order; passing it as the message prints the whole screen on failure.
        assertTrue(texts(vip), texts(vip).contains("星河|未开通会员|首页专属标识|防骚扰保护|开通会员，首页专属标识和防骚扰保护|选择套餐|1个月|¥30|3个月|¥78|支付方式|"));
        tap(vip, "3个月");
        ((RecyclerView) vip.findViewById(R.id.rv_pay_channel)).getChildAt(1).performClick();
        Backend.settle();
        Map<String, String> order = sent(backend, "/coin/order/create");
        // The tapped "3个月" package is expected to go out as vip_id 2, and the second channel row
        // as alipay.
        assertEquals("2", order.get("vip_id"));
        assertEquals("alipay", order.get("pay_channel"));
        // No payment completes, so the screen reports a cancelled payment.
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(vip).contains("未开通会员|"));
    }
}
