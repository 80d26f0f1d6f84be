package com.selneren.app.event;

/** The main screen switched to the tab with this tag ("home", "discover", "message", "me"). */
public class MainTabEvent {

    public String tag;

    public MainTabEvent(String tag) {
        this.tag = tag;
    }
}
