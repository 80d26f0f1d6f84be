/*
 * Immutable row of targetId, name, img and unReadCount, all set once by the constructor.
 */
package com.selneren.app.bean.message;

public class MsgTopBean {

    private final String targetId;
    private final String name;
    private final String img;
    private final int unReadCount;

    /**
     * Nothing is checked: null strings and negative counts are stored as given.
     */
    public MsgTopBean(String targetId, String name, String img, int unReadCount) {
        this.targetId = targetId;
        this.name = name;
        this.img = img;
        this.unReadCount = unReadCount;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public int getUnReadCount() {
        return unReadCount;
    }
}
