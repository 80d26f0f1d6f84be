/*
 * Runs one shared countdown on a java.util.Timer, reporting the seconds left at each tick and then
 * signalling that time is up. startTimer cancels any earlier countdown and restarts from
 * TIMER_SECONDS. The callback set through setTimerCallback is read on the timer's thread at every
 * tick.
 */
package com.talvatia.pay.lib.quickpay.manager;

import com.talvatia.pay.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

public class QueryTimer {
    public static final int TIMER_SECONDS = 11;
    /**
     * Static and package-visible, so it is shared across the singleton and reset by each
     * startTimer.
     */
    static int remainingSeconds = TIMER_SECONDS;
    private static final String TAG = "b";
    private static QueryTimer instance;
    private Timer timer;
    private TimerCallback callback;
    private QueryTimer() {
    }

    /**
     * 交易单例
     */
    public static synchronized QueryTimer getInstance() {
        if (instance == null) {
            instance = new QueryTimer();
        }
        return instance;
    }

    public void cancelTimer() {
        LogUtils.e(TAG + " " + "取消定时器");
        if (timer != null) {
            timer.cancel();
            // Nulling the field lets startTimer and later cancelTimer calls skip a timer that is
            // already cancelled.
            timer = null;
        }
    }

    public void setTimerCallback(TimerCallback callback) {
        this.callback = callback;
    }

    public void startTimer() {
        LogUtils.e(TAG + " " + "开启定时器");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        //倒计时
        remainingSeconds = TIMER_SECONDS;
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // With 11 seconds, ticks one to eleven report 10 down to 0. The twelfth tick,
                // about 11.1 seconds after start, cancels the timer and calls timerFinish.
                if (remainingSeconds != 0) {
                    remainingSeconds--;
                    if (callback != null) {
                        callback.timerProgress(remainingSeconds);
                    }
                } else {
                    // Cancelling from inside the task stops later runs, and Timer allows a task to
                    // do this on its own thread.
                    cancelTimer();
                    LogUtils.e(TAG + " " + "定时器计时结束,通知查询界面展示结果");
                    if (callback != null) {
                        callback.timerFinish();
                    }
                }
            }
        };
        timer = new Timer();
        timer.schedule(task, 100, 1000);
    }

    public interface TimerCallback {
        /**
         * 剩余秒数
         */
        void timerProgress(int remainingSeconds);

        /**
         * 计时完成
         */
        void timerFinish();
    }
}
