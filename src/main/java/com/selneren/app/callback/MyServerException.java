package com.selneren.app.callback;

/** The server answered with an error code and message. */
public class MyServerException extends Exception {

    private final int code;
    private final String msg;

    public MyServerException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
