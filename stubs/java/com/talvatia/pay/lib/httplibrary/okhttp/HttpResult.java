/* Stand-in for the quick-pay SDK's HTTP result (the SDK is not served): whether the call worked, and its data. */
package com.talvatia.pay.lib.httplibrary.okhttp;

public class HttpResult<T> {
    public boolean success;
    public T data;
}
