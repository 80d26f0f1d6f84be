package com.selneren.app.event;

/** Shows the next dialog of the home screen's popup queue. */
public class ShowDialogEvent {

    public final int type;

    public ShowDialogEvent(int type) {
        this.type = type;
    }
}
