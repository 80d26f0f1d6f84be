package com.selneren.app.event;

/** The identity result was shared. */
public class IdentityShareEvent {
}
