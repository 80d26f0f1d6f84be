/*
 * One top tab: a type string, a display name and an icon string, all read-only.
 */
package com.selneren.app.bean.home;

public class HomeTopTabBean {

    private String type;
    private String name;
    private String icon;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }
}
