/*
 * Holds the action text of a chosen task; it is set once in the constructor and read back through
 * getAction.
 */
package com.selneren.app.event;

/** A task's action was chosen. */
public class TaskActionEvent {

    private final String action;

    public TaskActionEvent(String action) {
        this.action = action;
    }

    public String getAction() {
        return action;
    }
}
