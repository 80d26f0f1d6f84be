/*
 * Wraps a list of HomeTopTabBean entries, each with a type, a name and an icon.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class HomeTopEntranceBean {

    private List<HomeTopTabBean> list;

    public List<HomeTopTabBean> getList() {
        return list;
    }
}
