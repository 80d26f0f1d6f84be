package com.selneren.app.event;

/** Posted when the withdrawal account was bound or unbound. */
public class BindEvent {
}
