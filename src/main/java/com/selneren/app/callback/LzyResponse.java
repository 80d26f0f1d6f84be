package com.selneren.app.callback;

/**
 * The server's answer: code (SUCCESS when the request worked), msg, the data, and an optional res_info text.
 */
public class LzyResponse<T> {

    public static final int SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
    public String res_info;
}
