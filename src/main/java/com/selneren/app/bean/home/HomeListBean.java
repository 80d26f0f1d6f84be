/*
 * One page of ItemUserInfoBean rows for a home list.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class HomeListBean {

    private List<ItemUserInfoBean> list;

    public List<ItemUserInfoBean> getList() {
        return list;
    }
}
