package com.selneren.app.eventbean;

/** The result of a one-key greeting, posted on the EventBus. */
public class QuickChatBean {
}
