package com.selneren.app.event;

/** The comment typed on the moment detail screen, to send. */
public class CommentTextEvent {

    public final String text;

    public CommentTextEvent(String text) {
        this.text = text;
    }
}
