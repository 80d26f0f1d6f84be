package com.selneren.app.callback;

/** A result handed back from a request: the data, or the failure's code and text or exception. */
public interface CallBack<T> {

    void onSuccess(T data);

    default void onFail(int code, String msg) {
    }

    default void onFail(Throwable exception) {
    }
}
