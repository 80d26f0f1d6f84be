package com.selneren.app.event;

/** The user's profile was changed. */
public class UndateUserInfoEvent {
}
