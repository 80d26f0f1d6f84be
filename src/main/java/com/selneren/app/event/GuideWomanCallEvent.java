package com.selneren.app.event;

import com.selneren.app.bean.guide.DialogGuideWomanCallBean;

/** The server asks a female user to call a male user. */
public class GuideWomanCallEvent {

    public final DialogGuideWomanCallBean bean;

    public GuideWomanCallEvent(DialogGuideWomanCallBean bean) {
        this.bean = bean;
    }
}
