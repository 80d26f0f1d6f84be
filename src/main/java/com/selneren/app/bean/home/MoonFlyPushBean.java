/*
 * Declares a class with no fields or methods, so its instances hold no data.
 */
package com.selneren.app.bean.home;

public class MoonFlyPushBean {
}
