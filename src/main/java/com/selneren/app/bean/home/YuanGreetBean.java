/*
 * Holds a list of strings; getList returns the stored list itself, or null.
 */
package com.selneren.app.bean.home;

import java.util.List;

public class YuanGreetBean {

    private List<String> list;

    public List<String> getList() {
        return list;
    }
}
