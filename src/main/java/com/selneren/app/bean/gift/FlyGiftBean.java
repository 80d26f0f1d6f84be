/*
 * Mutable display data for one gift notice: count, sender name, gift icon and gift name, all held
 * as strings.
 */
package com.selneren.app.bean.gift;

public class FlyGiftBean {

    /**
     * num is a string, so a count is passed on as given and never added up here.
     */
    private String num;
    private String sendName;
    private String giftIcon;
    private String giftName;

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }
}
