package com.selneren.app.event;

/** Posted when an account was bound. */
public class BindEvent {
}
