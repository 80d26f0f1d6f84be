/*
 * Carries the action string of a tapped banner, fixed at construction, to whoever receives it.
 */
package com.selneren.app.event;

/** A banner's action was tapped. */
public class BannerActionEvent {

    private final String action;

    public BannerActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
