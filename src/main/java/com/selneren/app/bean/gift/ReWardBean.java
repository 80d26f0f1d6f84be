package com.selneren.app.bean.gift;

import com.selneren.app.view.reward.RewardInfo;

/**
 * A reward entry that implements RewardInfo so generic reward code can track it through the
 * interface getters and setters. It holds a gift id, user id, send size, gift count, stay time,
 * current index and last refresh time, plus display fields such as icon, sender name and gift
 * name. compareTo orders entries by theLatestRefreshTime, oldest first. clone returns a
 * field-by-field copy.
 */
public class ReWardBean implements RewardInfo, Cloneable {

    /**
     * icon and gift_name have getters but no setters, so unlike fromIcon and sender_name they
     * cannot be changed through this class.
     */
    private String icon;
    private String fromIcon;
    private String sender_name;
    private String gift_name;
    private int theGiftId;
    private String theUserId;
    private int theSendGiftSize;
    private int theGiftCount;
    private long theGiftStay;
    private int theCurrentIndex;
    private long theLatestRefreshTime;

    public String getIcon() {
        return icon;
    }

    @Override
    public String getFromIcon() {
        return fromIcon;
    }

    @Override
    public void setFromIcon(String fromIcon) {
        this.fromIcon = fromIcon;
    }

    public String getSender_name() {
        return sender_name;
    }

    public void setSender_name(String sender_name) {
        this.sender_name = sender_name;
    }

    public String getGift_name() {
        return gift_name;
    }

    @Override
    public int getTheGiftId() {
        return theGiftId;
    }

    @Override
    public void setTheGiftId(int theGiftId) {
        this.theGiftId = theGiftId;
    }

    @Override
    public String getTheUserId() {
        return theUserId;
    }

    @Override
    public void setTheUserId(String theUserId) {
        this.theUserId = theUserId;
    }

    @Override
    public int getTheSendGiftSize() {
        return theSendGiftSize;
    }

    @Override
    public void setTheSendGiftSize(int theSendGiftSize) {
        this.theSendGiftSize = theSendGiftSize;
    }

    @Override
    public int getTheGiftCount() {
        return theGiftCount;
    }

    @Override
    public void setTheGiftCount(int theGiftCount) {
        this.theGiftCount = theGiftCount;
    }

    @Override
    public long getTheGiftStay() {
        return theGiftStay;
    }

    @Override
    public void setTheGiftStay(long theGiftStay) {
        this.theGiftStay = theGiftStay;
    }

    @Override
    public int getTheCurrentIndex() {
        return theCurrentIndex;
    }

    @Override
    public void setTheCurrentIndex(int theCurrentIndex) {
        this.theCurrentIndex = theCurrentIndex;
    }

    @Override
    public long getTheLatestRefreshTime() {
        return theLatestRefreshTime;
    }

    @Override
    public void setTheLatestRefreshTime(long theLatestRefreshTime) {
        this.theLatestRefreshTime = theLatestRefreshTime;
    }

    @Override
    public int compareTo(RewardInfo o) {
        // Long.compare avoids the overflow that subtracting two longs into an int could cause. For
        // example, 1000 against 2500 gives a negative result, so the earlier refresh sorts first.
        return Long.compare(theLatestRefreshTime, o.getTheLatestRefreshTime());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Object.clone copies fields one by one. The String fields are shared, but strings cannot
        // change, so setting a field on the copy leaves the original as it was.
        return super.clone();
    }
}
