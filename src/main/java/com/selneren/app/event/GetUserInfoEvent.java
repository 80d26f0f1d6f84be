package com.selneren.app.event;

/** Asks the screens to load the user's profile again. */
public class GetUserInfoEvent {
}
