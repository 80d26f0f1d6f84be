package com.selneren.app.callhelper;

/**
 * The peer and call type a call's pay dialog was opened for, and whether that dialog is showing.
 */
public class CallPayState {

    public static int toUserId;

    public static int callType;

    public static boolean isPayDialogShowing;
}
