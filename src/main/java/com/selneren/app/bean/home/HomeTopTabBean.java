package com.selneren.app.bean.home;

public class HomeTopTabBean {

    private String type;

    public String getType() {
        return type;
    }
}
