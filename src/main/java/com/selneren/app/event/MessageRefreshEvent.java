package com.selneren.app.event;

/** Asks the messages list to reload. */
public class MessageRefreshEvent {
}
