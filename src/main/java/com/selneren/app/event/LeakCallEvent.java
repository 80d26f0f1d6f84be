package com.selneren.app.event;

/** A call was missed. */
public class LeakCallEvent {
}
