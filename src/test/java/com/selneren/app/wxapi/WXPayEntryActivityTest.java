/*
 * Feeds WeChat pay answers to the pay result screen, against a stub order T1 whose prepay id is
 * wxT1 and whose status is unpaid. A success code makes the screen call the server's order check
 * with that prepay id and, for this unpaid order, show an unpaid toast. A cancel code shows a
 * toast and finishes without any server request. When extData names the dialog pay, the answer
 * instead closes the fast pay dialog opened on another screen.
 */
package com.selneren.app.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.google.gson.JsonParser;
import com.selneren.app.Backend;
import com.selneren.app.ui.me.activity.CancelPhoneActivity;
import com.selneren.app.utils.RouterUtilKt;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Rule
    public Backend backend = new Backend();

    /** WeChat's answer as its SDK hands it to the result screen. */
    private WXPayEntryActivity answer(int errCode, String extData) {
        // Each call builds a fresh result screen and hands it the answer directly, as the SDK
        // would.
        WXPayEntryActivity screen = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // The prepay id matches the seeded order, so the server check finds it.
        resp.prepayId = "wxT1";
        resp.extData = extData;
        screen.onResp(resp);
        Backend.settle();
        return screen;
    }

    @Before
    public void unpaidOrder() {
        // Status 0 keeps the order unpaid for the check.
        backend.server.data().add("orders", JsonParser.parseString(
                "[{\"out_trade_no\": \"T1\", \"prepay_id\": \"wxT1\", \"status\": 0, \"pay_money\": \"6\"}]"));
    }

    @Test
    public void payAnswerIsCheckedWithTheServerAndCancelCloses() {
        assertTrue(answer(0, null).isFinishing());
        // The check must be the first request and must send the prepay id as wx_prepay_id.
        assertEquals("/coin/order/check wxT1", backend.server.received().get(0).path + " "
                + backend.server.received().get(0).params.get("wx_prepay_id"));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());

        assertTrue(answer(-2, null).isFinishing());
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());
        // The cancel answer sends no request, so the count stays at the single check.
        assertEquals(1, backend.server.received().size());
    }

    @Test
    public void paidAnswerForTheDialogsOrderClosesThePayDialog() {
        Activity activity = Robolectric.buildActivity(CancelPhoneActivity.class).setup().get();
        Dialog payDialog = RouterUtilKt.showFastPayDialog(activity, null, 1);
        Backend.settle();
        // The extData JSON tells the result screen that the payment came from the dialog.
        answer(0, "{\"payType\": \"dialogPay\"}");
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        assertFalse(payDialog.isShowing());
    }
}
