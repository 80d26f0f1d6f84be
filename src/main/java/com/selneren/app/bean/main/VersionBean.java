/*
 * Holds the fields of a version-update response, with a getter and setter for each and no other
 * logic; the int fields force, new_guide and update are stored as numbers whose meaning is set by
 * the code that reads them.
 */
package com.selneren.app.bean.main;

public class VersionBean {

    /**
     * An instance built without setting the int fields reads 0, while the String fields read null.
     */
    private int force;
    private int new_guide;
    private String desc;
    private String title;
    private String version;
    private int update;
    private String link;

    public int getForce() {
        return force;
    }

    public void setForce(int force) {
        this.force = force;
    }

    public int getNew_guide() {
        return new_guide;
    }

    public void setNew_guide(int new_guide) {
        this.new_guide = new_guide;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public int getUpdate() {
        return update;
    }

    public void setUpdate(int update) {
        this.update = update;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
