/*
 * Holds a setting_link string and a list of ChargeSettingBean options; getList returns the stored
 * list, or null.
 */
package com.selneren.app.bean.me;

import java.util.List;

public class ChargeBean {

    private String setting_link;
    private List<ChargeSettingBean> list;

    public String getSetting_link() {
        return setting_link;
    }

    public List<ChargeSettingBean> getList() {
        return list;
    }
}
