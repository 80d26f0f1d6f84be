/*
 * Receives call time text updates and, optionally, call refresh notifications.
 */
package com.selneren.app.callhelper;

import com.selneren.app.bean.call.RefreshCallBean;

public interface CallEventListener {
    /**
     * 更新通话时间
     */
    void getTime(String time);
    default void refreshCall(RefreshCallBean refreshCallBean){}
}
