package com.selneren.app.bean.base.httpbean;

import java.util.List;

/** The greetings of one kind: texts, or the stored names of their voice, picture or video files. */
public class SayHelloListBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
