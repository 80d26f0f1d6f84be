/*
 * Holds the current call in a lazily created singleton: the peer user id, a direction flag, the
 * channel id and the call type. Static helpers start and stop HandlerThreads. clearData resets
 * everything except the call type, which keeps its last value.
 */
package com.selneren.app.callhelper;

import android.os.HandlerThread;

public class CallState {
    private static volatile CallState instance;

    public static CallState getInstance() {
        if (instance == null) {
            synchronized (CallState.class) {
                if (instance == null) {
                    instance = new CallState();
                }
            }
        }
        return instance;
    }

    private int userId;

    private boolean formLocal;

    private String channelId;

    private int callType;

    public void clearData() {
        this.userId = 0;
        this.formLocal = false;
        // The channel id is reset to an empty string, not to null.
        this.channelId = "";
    }

    public int getCallType() {
        // 0 stays 0 and every other value becomes 1, so CALL_TYPE_VIDEO (100) reads as 1.
        return this.callType == 0 ? 0 : 1;
    }

    public String getChannel_id() {
        return channelId;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isFormLocal() {
        return formLocal;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setChannel_id(String channelId) {
        this.channelId = channelId;
    }

    public void setFormLocal(boolean formLocal) {
        this.formLocal = formLocal;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * A started thread with a looper for serial work; hand it back with returnHandlerThread.
     */
    public static HandlerThread borrowHandlerThread(String name) {
        // Each call creates and starts a new thread; nothing is pooled.
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return thread;
    }

    public static void returnHandlerThread(HandlerThread thread) {
        if (thread != null) {
            // quitSafely lets messages that are already due run before the looper stops.
            thread.quitSafely();
        }
    }
}
