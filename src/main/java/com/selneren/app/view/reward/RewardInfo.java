package com.selneren.app.view.reward;

/**
 * Implementations must also define compareTo, so gift entries can be ordered.
 */
public interface RewardInfo extends Comparable<RewardInfo> {
    /**
     * The gift adapter sets this to the send size when an item is created, then adds the send size
     * on each combo update.
     */
    void setTheGiftCount(int theGiftCount);

    /**
     * 获取礼物送出的个数
     *
     * @return 礼物送出的个数
     */
    int getTheGiftCount();

    /**
     * 设置当前送出的礼物数量
     *
     * @param theSendGiftSize 当前送出的礼物数量
     */
    public void setTheSendGiftSize(int theSendGiftSize);

    /**
     * 获取当前送出的礼物数量
     */
    int getTheSendGiftSize();

    /**
     * The gift adapter loads this as the sender's oval avatar.
     */
    void setFromIcon(String fromIcon);
    String getFromIcon();
    /**
     * 设置礼物的连击停留时间,就是礼物在屏幕停留的时间
     *
     * @param theGiftStay 礼物的连击停留时间
     */
    void setTheGiftStay(long theGiftStay);

    /**
     * 获取礼物的连击停留时间
     *
     * @return 礼物的连击停留时间
     */
    long getTheGiftStay();

    /**
     * 设置礼物id用于判断两个礼物是否相同,也就是区分礼物的种类
     *
     * @param theGiftId 礼物id用于判断两个礼物是否相同
     */
    void setTheGiftId(int theGiftId);

    /**
     * 获取礼物id,用于判断两个礼物是否相同
     *
     * @return 礼物id用于判断两个礼物是否相同
     */
    int getTheGiftId();

    /**
     * 设置礼物赠送者用于判断两个礼物是否相同
     *
     * @param theUserId 礼物赠送者用于判断两个礼物是否相同
     */
    void setTheUserId(String theUserId);

    /**
     * 获取礼物赠送者,用于判断两个礼物是否相同
     *
     * @return 礼物赠送者用于判断两个礼物是否相同
     */
    String getTheUserId();

    /**
     * 设置当前礼物的索引
     *
     * @param theCurrentIndex 当前礼物的索引
     */
    void setTheCurrentIndex(int theCurrentIndex);

    /**
     * 获取当前礼物的索引
     *
     * @return 当前礼物的索引
     */
    int getTheCurrentIndex();

    /**
     * 设置当前礼物的最近刷新时间
     *
     * @param theLatestRefreshTime 当前礼物的最近刷新时间
     */
    void setTheLatestRefreshTime(long theLatestRefreshTime);

    /**
     * 获取当前礼物的最近刷新时间
     *
     * @return 当前礼物的最近刷新时间
     */
    long getTheLatestRefreshTime();
}
