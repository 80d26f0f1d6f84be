package com.selneren.app.event;

/** Asks the task list to reload. */
public class TaskRefreshEvent {
}
