/*
 * Polls the server for the status of the current payment order and reports one result to a
 * listener. startQuery resets the attempt count, sends the first query at once and starts the
 * shared 11-second QueryTimer. Each reply either schedules another query on a background
 * HandlerThread after interval milliseconds, or ends polling and calls onQueryResult. The querying
 * flag drops queries once polling has stopped, and the busy flag drops a query while another still
 * waits for its reply. Polling ends at a final status, at the attempt limit, or when the timer
 * runs out.
 */
package com.talvatia.pay.lib.quickpay.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import com.talvatia.pay.http.HttpCallback;
import com.talvatia.pay.http.PayHttpManager;
import com.talvatia.pay.http.model.AllQueryRes;
import com.talvatia.pay.lib.httplibrary.okhttp.HttpResult;
import com.talvatia.pay.sdk.FUPayManager;
import com.talvatia.pay.sdk.FUPayParamModel;
import com.talvatia.pay.utils.AllPayHelp;
import com.talvatia.pay.utils.LogUtils;

public class OrderQueryManager {
    private static final long DEFAULT_INTERVAL = 200;
    private static final String TAG = "a";
    private static final int MSG_QUERY = 0;
    private static OrderQueryManager instance;
    /**
     * One listener serves every polling run; setting a new one replaces the old.
     */
    private QueryResultListener listener;
    private boolean querying = false;
    private boolean busy = false;
    private long interval = DEFAULT_INTERVAL;
    /**
     * Counts the requests sent in the current run; beginQuery resets it and refreshOrderStatus
     * raises it before each request.
     */
    private int queryCount = 0;
    /**
     * Static, so each startQuery call overwrites the limit on the singleton; startQuery() with no
     * argument sets it back to 3.
     */
    private static long maxQueryCount = 3;

    /**
     * 刷新控制 handler
     */
    private Handler handler;


    private OrderQueryManager() {
        //初始化Handler
        HandlerThread handlerThread = new HandlerThread("payStatus");
        // The thread is started once in the private constructor and lives as long as the
        // singleton; delayed retries run refreshOrderStatus on it.
        handlerThread.start();
        //在后台线程中处理查询消息
        handler = new Handler(handlerThread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == MSG_QUERY) {
                    refreshOrderStatus();
                }
                // Returning false lets Handler's own handleMessage run as well, and that method is
                // not overridden here.
                return false;
            }
        });
    }

    /**
     * 交易单例
     */
    public static synchronized OrderQueryManager getInstance() {
        if (instance == null) {
            instance = new OrderQueryManager();
        }
        return instance;
    }

    public void setOnPayQueryListener(QueryResultListener listener) {
        this.listener = listener;
    }

    public void startQuery(long maxCount) {
        OrderQueryManager.maxQueryCount = maxCount;
        beginQuery();
    }

    public void startQuery() {
        OrderQueryManager.maxQueryCount = 3;
        beginQuery();
    }

    /**
     * 实现立即停止刷新，清空所有任务
     */
    public void stopQuery() {
        LogUtils.i(TAG + " " + "停止查询");
        // With querying cleared, a retry already scheduled by a reply is dropped by
        // refreshOrderStatus. Clearing busy lets the next startQuery send a request.
        querying = false;
        busy = false;
        cancelPendingQuery();
        QueryTimer.getInstance().cancelTimer();
    }

    /**
     * 按设置的更新时时间进行更新
     */
    public void setUpdateTimeSpace(long interval) {
        this.interval = interval;
    }

    /**
     * 内部方法，移除待执行的查询
     */
    private void cancelPendingQuery() {
        try {
            handler.removeMessages(MSG_QUERY);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void beginQuery() {
        LogUtils.i(TAG + " " + "开始查询");
        LogUtils.i(TAG + " " + "最大查询次数：" + maxQueryCount);
        querying = true;
        queryCount = 0;
        // The first request is issued straight from the caller's thread; only retries go through
        // the handler.
        refreshOrderStatus();
        QueryTimer.getInstance().startTimer();
        // The callback is installed after startTimer, whose first tick comes 100 ms later. Both
        // callback methods run on the timer's own thread, so the listener receives progress and
        // the timeout result there.
        QueryTimer.getInstance().setTimerCallback(new QueryTimer.TimerCallback() {
            @Override
            public void timerProgress(int second) {
                if (listener != null) {
                    listener.progress(second);
                }
            }

            @Override
            public void timerFinish() {
                LogUtils.i(TAG + " " + "超过最大时间还没有获取到界面，给调用者友好反馈");
                stopQuery();
                if (listener != null) {
                    // On timeout there is no server data, so a result with isNetData false and
                    // code "3" is built from the current pay parameters.
                    AllQueryRes model = new AllQueryRes();
                    model.isNetData = false;
                    FUPayParamModel payParamModel = FUPayManager.getInstance().getPayModel();
                    model.order_id = payParamModel.orderId;
                    model.order_amt = payParamModel.orderAmt + "";
                    model.mchnt_cd = payParamModel.mchntCd;
                    listener.onQueryResult(false, "3", "请查询支付结果", model);
                }
            }
        });
    }

    /**
     * 查单
     */
    private void queryOrder() {
        LogUtils.i(TAG + " " + "当前查询次数：" + queryCount);

        FUPayParamModel payModel = FUPayManager.getInstance().getPayModel();
        PayHttpManager.getInstance().doAllQuery(payModel, new HttpCallback<AllQueryRes>() {
            @Override
            public void callBack(HttpResult<AllQueryRes> res) {
                boolean suc = false;
                String code = "3";
                String msg = "请查询支付结果";
                AllQueryRes model;
                AllQueryRes bean = null;
                String orderStatus = "";
                // A failed or empty response keeps code "3" and an empty orderStatus, which the
                // retry test below treats like a pending order.
                if (!(res.success && res.data != null)) {
                    model = null;
                } else {
                    // If the cast throws, bean is still null, so model ends up null and
                    // orderStatus stays empty; the reply then counts as pending.
                    try {
                        model = (AllQueryRes) res.data;
                        bean = model;
                        bean.isNetData = true;
                        orderStatus = bean.order_st;
                    } catch (Exception e) {
                        model = bean;
                        e.printStackTrace();
                    }
                    code = "1";
                    // Only status "1" counts as paid and maps to code "8000". Any other status
                    // from a valid response keeps code "1", with a message taken from AllPayHelp.
                    if ("1".equals(orderStatus)) {
                        suc = true;
                        code = "8000";
                        msg = "支付成功";
                    } else {
                        //未支付成功时，解析失败原因
                        String resultMsg = AllPayHelp.getAllQueryOrderStDes(orderStatus);
                        msg = resultMsg;
                    }
                }
                //状态为空或等待付款且未达最大次数时，继续轮询
                if (!suc && (TextUtils.isEmpty(orderStatus) || "0".equals(orderStatus)) && queryCount < maxQueryCount) {
                    if (handler != null) {
                        handler.sendEmptyMessageDelayed(MSG_QUERY, interval);
                    }
                    // busy is cleared here so that the delayed message is not dropped when it
                    // reaches refreshOrderStatus.
                    busy = false;
                } else {
                    LogUtils.i(TAG + " " + "查询结果-suc：" + suc);
                    LogUtils.i(TAG + " " + "查询结果-code：" + code);
                    LogUtils.i(TAG + " " + "查询结果-msg：" + msg);
                    // 停止查询
                    QueryTimer.getInstance().cancelTimer();
                    stopQuery();

                    if (listener != null) {
                        // Replies with no usable data still give the listener an order id, amount
                        // and merchant code, taken from the current pay parameters.
                        if (model == null) {
                            model = new AllQueryRes();
                            model.isNetData = false;

                            FUPayParamModel payParamModel = FUPayManager.getInstance().getPayModel();
                            model.order_amt = payParamModel.orderAmt + "";
                            model.mchnt_cd = payParamModel.mchntCd;
                            model.order_id = payParamModel.orderId;
                        }
                        listener.onQueryResult(suc, code, msg, model);
                    }
                }
            }
        });

    }


    /**
     * Public, so a caller can ask for an immediate check; the call is dropped when polling is off
     * or a reply is still awaited.
     */
    public void refreshOrderStatus() {
        //未处于查询状态时丢弃
        if (!querying) {
            LogUtils.i(TAG + " " + "已经发起查询了，本次操作丢弃");
            return;
        }
        //已有查询在进行中时丢弃
        if (busy) {
            LogUtils.i(TAG + " " + "正在查询中，本次操作丢弃");
            return;
        }
        // busy is set before the request and cleared only by a reply that schedules a retry, or by
        // stopQuery.
        busy = true;
        //移除待执行的查询
        cancelPendingQuery();
        // Counted only when a request is actually sent, so dropped calls do not use up attempts.
        queryCount++;
        queryOrder();
    }

    public interface QueryResultListener {
        /**
         * 查询结果回调
         */
        void onQueryResult(boolean isSuc, String code, String msg, AllQueryRes model);

        /**
         * 进度
         */
        void progress(int second);
    }
}
