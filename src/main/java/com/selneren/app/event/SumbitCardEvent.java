package com.selneren.app.event;

/** The identity card was submitted. */
public class SumbitCardEvent {
}
