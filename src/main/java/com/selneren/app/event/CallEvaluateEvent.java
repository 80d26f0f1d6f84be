package com.selneren.app.event;

/** A call ended after this many minutes: time to rate it. */
public class CallEvaluateEvent {

    public final int call_minutes;

    public CallEvaluateEvent(int call_minutes) {
        this.call_minutes = call_minutes;
    }
}
