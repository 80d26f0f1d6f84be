package com.selneren.app.event;

import com.selneren.app.bean.message.CallToPayBean;

/** The first-call pay notice arrived from the server. */
public class FirstCallPayEvent {

    private final CallToPayBean.MsgObjBean bean;

    public FirstCallPayEvent(CallToPayBean.MsgObjBean bean) {
        this.bean = bean;
    }

    public CallToPayBean.MsgObjBean getBean() {
        return bean;
    }
}
