/* Stand-in for the quick-pay SDK's HTTP callback (the SDK is not served). */
package com.talvatia.pay.http;

import com.talvatia.pay.lib.httplibrary.okhttp.HttpResult;

public interface HttpCallback<T> {
    void callBack(HttpResult<T> res);
}
