package com.selneren.app.event;

/** A new comment on the user's moments arrived. */
public class CommentNotifyEvent {
}
