/*
 * Holds the current call's bean, origin and type, plus a small flag, in one lazily created
 * process-wide instance so different screens can read values another screen set. Callers set
 * values before reading them, and destory() clears origin, type and bean.
 */
package com.selneren.app.ui.fastMatch;

import com.selneren.app.bean.message.CallBean;

public class CallStore {
    private static CallStore instance;
    private CallBean callBean;
    private int callFrom;
    private int callType;
    private boolean fromSmall;

    /**
     * The second null check inside the lock stops two threads that both passed the first check
     * from each creating an instance.
     */
    public static CallStore getInstance() {
        if (instance == null) {
            synchronized (CallStore.class) {
                if (instance == null) {
                    instance = new CallStore();
                }
            }
        }
        return instance;
    }

    /**
     * Resets origin and type to 0 and drops the bean; fromSmall keeps its value and the instance
     * itself stays.
     */
    public void destory() {
        callFrom = 0;
        callType = 0;
        callBean = null;
    }

    public void setCallFrom(int callFrom) {
        this.callFrom = callFrom;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setCallBean(CallBean callBean) {
        this.callBean = callBean;
    }

    public CallBean getCallBean() {
        return callBean;
    }

    public int getCallFrom() {
        return callFrom;
    }

    public int getCallType() {
        return callType;
    }

    public boolean isFromSmall() {
        return fromSmall;
    }

    public void setFromSmall(boolean fromSmall) {
        this.fromSmall = fromSmall;
    }
}
