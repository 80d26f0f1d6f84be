/* Stand-in for OkGo (not served by the Maven registry): logs each request and response, with
   headers and bodies at Level.BODY, to java.util.logging under the given tag. */
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * Only NONE and BODY exist here, while OkGo's Level also has BASIC and HEADERS.
     */
    public enum Level { NONE, BODY }

    private final Logger logger;
    private Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);
        StringBuilder log = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url())
                .append('\n').append(request.headers());
        if (request.body() != null) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            log.append(buffer.readUtf8()).append('\n');
        }
        logger.log(colorLevel, log.toString());
        long start = System.nanoTime();
        // A call that fails throws out of here without any log line, whereas OkGo logs an HTTP
        // FAILED line before rethrowing.
        Response response = chain.proceed(request);
        MediaType type = response.body() == null ? null : response.body().contentType();
        boolean text = type != null && ("text".equals(type.type()) || type.subtype().contains("json"));
        logger.log(colorLevel, "<-- " + response.code() + ' ' + response.request().url() + " ("
                + (System.nanoTime() - start) / 1000000 + "ms)\n" + response.headers()
                + (text ? response.peekBody(1 << 20).string() : ""));
        return response;
    }
}
