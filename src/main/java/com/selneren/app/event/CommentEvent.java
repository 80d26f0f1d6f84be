package com.selneren.app.event;

import com.selneren.app.bean.dynamic.DynamicCommentBean;

/** A comment was chosen to reply to. */
public class CommentEvent {

    private final DynamicCommentBean.ListBean bean;

    public CommentEvent(DynamicCommentBean.ListBean bean) {
        this.bean = bean;
    }

    public DynamicCommentBean.ListBean getBean() {
        return bean;
    }
}
