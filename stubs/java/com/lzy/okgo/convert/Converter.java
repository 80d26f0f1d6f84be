/* Stand-in for OkGo (not served by the Maven registry): turns an OkHttp response into the body type. */
package com.lzy.okgo.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Throwable;
}
