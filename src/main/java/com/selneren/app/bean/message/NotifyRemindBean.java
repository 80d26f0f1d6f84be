/*
 * Decides whether 24 hours have passed since a stored time in milliseconds.
 */
package com.selneren.app.bean.message;

public class NotifyRemindBean {

    private static final long REMIND_INTERVAL = 24 * 60 * 60 * 1000L;

    private long time;

    public NotifyRemindBean(long time) {
        this.time = time;
    }

    /**
     * For example, time = now - 86,400,000 gives true, now - 86,399,999 gives false, and any
     * future time gives false.
     */
    public boolean isCanShow() {
        return System.currentTimeMillis() - time >= REMIND_INTERVAL;
    }
}
