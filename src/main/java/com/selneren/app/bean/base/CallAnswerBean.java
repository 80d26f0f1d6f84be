/*
 * Empty type with no fields, so only its class itself can carry meaning, for example as a marker.
 */
package com.selneren.app.bean.base;

public class CallAnswerBean {
}
