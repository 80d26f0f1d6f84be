/*
 * Drives the pay SDK's order polling against the stub server. poll puts an order into the
 * FUPayManager singleton, sets a listener on the OrderQueryManager singleton and starts the query.
 * It then advances the main looper until a result arrives, and returns that result with the number
 * of queries it took. The test seeds an unpaid order and a paid one, polls both, polls an unknown
 * order, and polls the unknown order again with the server stopped.
 */
package com.talvatia.pay.lib.quickpay.manager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonParser;
import com.selneren.app.Backend;
import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.sdk.FUPayManager;
import com.talvatia.pay.sdk.FUPayParamModel;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OrderQueryManagerTest {

    @Rule
    public Backend backend = new Backend();

    /** Polls the gateway for the order as the pay SDK does; the answer and how many queries it took. */
    private String poll(String orderId) throws InterruptedException {
        FUPayParamModel order = new FUPayParamModel();
        order.mchntCd = "M1";
        order.orderId = orderId;
        order.orderAmt = 600;
        FUPayManager.getInstance().setPayModel(order);
        // The list accepts writes from whichever thread calls the listener while this thread reads
        // it.
        List<String> results = new CopyOnWriteArrayList<>();
        OrderQueryManager.getInstance().setOnPayQueryListener(new OrderQueryManager.QueryResultListener() {
            @Override
            public void onQueryResult(boolean isSuc, String code, String msg, AllQueryRes model) {
                results.add(isSuc + " " + code + " " + msg + " " + model.order_id + " " + model.isNetData);
            }

            @Override
            public void progress(int second) {
            }
        });
        // Requests already received are counted first, so only this poll's queries are reported.
        int sent = backend.server.received().size();
        OrderQueryManager.getInstance().startQuery();
        // The re-query is a delayed message, timed by the main looper's clock.
        for (int i = 0; i < 300 && results.isEmpty(); i++) {
            // The real sleep gives the network work time, while idleFor moves the looper clock on
            // by 50 ms; the loop gives up after 300 rounds.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return results + " after " + (backend.server.received().size() - sent);
    }

    @Test
    public void pollingGivesUpOnAnUnpaidOrderAfterThreeQueries() throws Exception {
        backend.server.data().add("orders", JsonParser.parseString(
                "[{\"out_trade_no\": \"T0\", \"status\": 0}, {\"out_trade_no\": \"T1\", \"status\": 1}]"));
        // An unpaid order is queried three times before polling gives up with code 1.
        assertEquals("[false 1 订单未支付 T0 true] after 3", poll("T0"));
        // A paid order answers on the first query with code 8000.
        assertEquals("[true 8000 支付成功 T1 true] after 1", poll("T1"));
        // An unknown order fails after one query.
        assertEquals("[false 1 支付失败 T9 true] after 1", poll("T9"));
        backend.server.stop();
        // With the server stopped, no request is recorded and the result has code 3 with isNetData
        // false.
        assertEquals("[false 3 请查询支付结果 T9 false] after 0", poll("T9"));
    }
}
