package com.selneren.app.event;

/** The moment's comment count changed. */
public class CommentNumEvent {

    private final int num;

    public CommentNumEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
