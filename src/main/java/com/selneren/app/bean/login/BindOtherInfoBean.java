/*
 * Wraps a list of BindOtherAccountBean entries; getList hands back the stored list, not a copy.
 */
package com.selneren.app.bean.login;

import java.util.List;

public class BindOtherInfoBean {

    private List<BindOtherAccountBean> list;

    public List<BindOtherAccountBean> getList() {
        return list;
    }
}
