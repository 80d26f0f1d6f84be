/*
 * One node of a menu tree: key, title, route and icon strings, plus chils, a list of child nodes
 * of the same type.
 */
package com.selneren.app.bean.me;

import java.util.List;

public class AppMenuBean {

    private String key;
    private String title;
    private String route;
    private String icon;
    /**
     * Null when absent, so check it before recursing.
     */
    private List<AppMenuBean> chils;

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getRoute() {
        return route;
    }

    public List<AppMenuBean> getChils() {
        return chils;
    }

    public String getIcon() {
        return icon;
    }
}
