/*
 * Wraps msg_obj, whose nested type declares no fields.
 */
package com.selneren.app.bean.message;

public class CallToPayBean {

    private MsgObjBean msg_obj;

    public MsgObjBean getMsg_obj() {
        return msg_obj;
    }

    public static class MsgObjBean {
    }
}
