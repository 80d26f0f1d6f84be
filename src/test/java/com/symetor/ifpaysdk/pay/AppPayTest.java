/*
 * Sends a pay request through the AppPay builder to the stub gateway, then checks the posted form
 * and the failure map the listener receives. The merchant string is a URL whose query values are
 * carried into the post alongside fixed fields. The stub's unpaid answer arrives as a failure. An
 * empty merchant string is refused before any request goes out.
 */
package com.symetor.ifpaysdk.pay;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.selneren.app.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class AppPayTest {

    @Rule
    public Backend backend = new Backend();

    @Test
    public void gatewayPostAnswersUnpaidAndAnEmptyMerchantStringIsRefused() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Map<String, String>> failures = new ArrayList<>();
        new AppPay.PayBuilder().setActivity(activity).setListener(failures::add)
                .setParams("https://pay.example/pay?MERCHANTID=105&THIRDAPPINFO=comccbpay105&epccGwMsg=a b").build().pay();
        Backend.settle();
        BackendServer.Received post = backend.server.received().get(0);
        assertEquals("/gateway/B2CMainPlat_13", post.path);
        // The fixed fields and the copied query values are joined with spaces so they can be
        // compared in one step.
        assertEquals("B2CMainPlat_00 SDKWL1 APP,H5 comccbpay105 a b", post.params.get("SERVLET_NAME") + " "
                + post.params.get("TXCODE") + " " + post.params.get("payChannel") + " " + post.params.get("THIRDAPPINFO")
                + " " + post.params.get("epccGwMsg"));
        // The listener receives SUCCESS false, code NOTPAY and the unpaid message.
        assertEquals("false NOTPAY 订单未支付", failures.get(0).get("SUCCESS") + " " + failures.get(0).get("ERRCODE")
                + " " + failures.get(0).get("ERRMSG"));

        new AppPay.PayBuilder().setActivity(activity).setListener(failures::add).setParams("").build().pay();
        assertEquals("商户串不能为空", failures.get(1).get("ERRMSG"));
        // The count is still one, so the empty string never reached the server.
        assertEquals(1, backend.server.received().size());
    }
}
