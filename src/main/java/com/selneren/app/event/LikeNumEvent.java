package com.selneren.app.event;

/** The moment's like count changed. */
public class LikeNumEvent {

    private final int num;

    public LikeNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
