/*
 * Opens TopUpMoneyActivity as user 10001 after MyApplication's initSDK and checks the amounts,
 * balance and pay channels it lists, the orders it sends to /coin/order/create and the toast each
 * channel ends with. pay() clicks a channel row by position and settles, and lastOrder() scans
 * every request the server received and keeps the parameters of the last order. Removing a channel
 * on the server makes an order on it refused and the channel list reloaded.
 */
package com.selneren.app.ui.me.activity;

import static com.selneren.app.Screens.tap;
import static com.selneren.app.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selneren.app.Backend;
import com.selneren.app.MyApplication;
import com.selneren.app.R;
import com.selneren.app.utils.Shareds;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

/** The top-up centre. */
@RunWith(RobolectricTestRunner.class)
public class TopUpMoneyActivityTest {

    @Rule
    public Backend backend = new Backend();
    private TopUpMoneyActivity activity;

    @Before
    public void open() {
        backend.signIn(10001);
        MyApplication.getInstance().initSDK();
        activity = Robolectric.buildActivity(TopUpMoneyActivity.class).setup().get();
        // Settles so the amounts, balance and channels from the server are shown before any test
        // runs.
        Backend.settle();
    }

    @After
    public void close() {
        Shareds.getInstance().clear();
    }

    /** Taps the pay channel row at this position (wechat, alipay, talvatia alipay in the sample). */
    private void pay(int row) {
        // Uses laid-out child views, so position follows the channel order on screen.
        RecyclerView channels = activity.findViewById(R.id.rv_pay_type);
        channels.getChildAt(row).performClick();
        Backend.settle();
    }

    private Map<String, String> lastOrder() {
        // The loop runs to the end so each later order overwrites an earlier one; the result is
        // null if no order was sent.
        Map<String, String> order = null;
        for (BackendServer.Received r : backend.server.received()) {
            order = r.path.equals("/coin/order/create") ? r.params : order;
        }
        return order;
    }

    @Test
    public void listsAmountsAndBalanceCreatesOrdersThatStayUnpaid() {
        assertTrue(texts(activity).contains("我的余额|1000|金币|选择充值金额|60|金币|¥ 6|300|金币|¥ 30|送30|980|"));
        tap(activity, "300");
        assertEquals("支付宝支付多送10欢币", ((TextView) activity.findViewById(R.id.alipay_coin)).getText().toString());
        // Two rows read 支付宝支付: positions 1 and 2 are the alipay and talvatia channels.
        assertTrue(texts(activity.findViewById(R.id.rv_pay_type)).startsWith("微信支付|支付宝支付|支付宝支付|"));

        pay(2);
        // The 300 amount tapped above is sent as subject_id "2".
        assertEquals("2", lastOrder().get("subject_id"));
        assertEquals("talvatia", lastOrder().get("pay_channel"));
        // After creating the talvatia order the screen queries /quickpay/allQuery three times
        // before reporting 订单未支付.
        assertTrue(backend.paths().endsWith("/coin/order/create\n/quickpay/allQuery\n/quickpay/allQuery\n/quickpay/allQuery\n"));
        assertEquals("订单未支付", ShadowToast.getTextOfLatestToast());

        pay(1);
        assertEquals("alipay", lastOrder().get("pay_channel"));
        assertEquals("您已取消支付", ShadowToast.getTextOfLatestToast());

        pay(0);
        // The wechat order is matched on pay_method, not pay_channel.
        assertEquals("wechat", lastOrder().get("pay_method"));
        assertEquals("拉起微信失败，请确认手机是否安装微信应用", ShadowToast.getTextOfLatestToast());
        assertEquals(1200, backend.server.data().getAsJsonObject("users").getAsJsonObject("10001").get("coin").getAsInt());
    }

    @Test
    public void alipayResultScreenShowsThePaidAmountAndCloses() {
        Intent paid = new Intent(activity, ZhiFuBaoPayResultActivity.class).putExtra("money", "30");
        ZhiFuBaoPayResultActivity result = Robolectric.buildActivity(ZhiFuBaoPayResultActivity.class, paid).setup().get();
        assertTrue(texts(result).contains("支付结果|支付成功 ¥30|"));
        tap(result, "完成");
        assertTrue(result.isFinishing());
    }

    @Test
    public void closedChannelAnswers200005AndTheChannelsAreReloaded() {
        // With the first channel removed on the server, an order on row 0 is refused; the screen
        // then fetches /coin/subjects and shows the two channels left.
        backend.server.data().getAsJsonArray("pay_channels").remove(0);
        pay(0);
        assertEquals("支付渠道不可用，请重新选择", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.paths().endsWith("/coin/order/create\n/coin/subjects\n"));
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_pay_type)).getAdapter().getItemCount());
    }
}
