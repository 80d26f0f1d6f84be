/*
 * One ChargeBean option: display text, a coin amount and a level_limit int, all read-only.
 */
package com.selneren.app.bean.me;

public class ChargeSettingBean {

    private String text;
    private int coin;
    private int level_limit;

    public String getText() {
        return text;
    }

    public int getCoin() {
        return coin;
    }

    public int getLevel_limit() {
        return level_limit;
    }
}
