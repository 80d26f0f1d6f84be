package com.selneren.app.bean.home;

public class WelfareBean {

    private String desc_info;

    public String getDesc_info() {
        return desc_info;
    }
}
