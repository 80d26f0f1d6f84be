package com.selneren.app.event;

/** The number of free messages left. */
public class MsgFreeCount {

    public final int free_msg_num;

    public MsgFreeCount(int free_msg_num) {
        this.free_msg_num = free_msg_num;
    }
}
