/*
 * Read-only desc_info text with num and is_receive ints; the ints read 0 when never set.
 */
package com.selneren.app.bean.home;

public class WelfareBean {

    private String desc_info;
    private int num;
    private int is_receive;

    public String getDesc_info() {
        return desc_info;
    }

    public int getNum() {
        return num;
    }

    public int getIs_receive() {
        return is_receive;
    }
}
