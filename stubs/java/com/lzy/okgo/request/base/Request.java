/* Stand-in for OkGo (not served by the Maven registry): a request under construction; execute
   sends it through OkHttp on a background thread (to the api.base host when that system property
   is set, path and query kept), converts the body with the callback and reports on the main thread. */
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.exception.ServerException;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.callback.Callback;
import okhttp3.HttpUrl;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class Request<T, R extends Request> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "OkGo");
        t.setDaemon(true);
        return t;
    });

    protected final HttpParams params = new HttpParams();
    private final String url;
    private Object tag;

    public Request(String url) {
        this.url = url;
        HttpParams common = OkGo.getInstance().getCommonParams();
        if (common != null) params.put(common);
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value, isReplace.length == 0 || isReplace[0]);
        return (R) this;
    }

    public R params(String key, int value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, long value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, float value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, double value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    public R params(String key, boolean value, boolean... isReplace) {
        return params(key, String.valueOf(value), isReplace);
    }

    /** Accepted; no response cache is kept, every request goes to the network. */
    public R cacheMode(CacheMode cacheMode) {
        return (R) this;
    }

    /** Accepted; no response cache is kept. */
    public R cacheTime(long cacheTime) {
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest(HttpUrl url);

    public void execute(Callback<? extends T> callback) {
        Callback<T> cb = (Callback<T>) callback;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            cb.onStart(this);
            EXECUTOR.execute(() -> {
                okhttp3.Response raw = null;
                T body = null;
                Throwable error = null;
                try {
                    raw = call();
                    if (raw.code() == 404 || raw.code() >= 500) {
                        throw new ServerException("HTTP " + raw.code() + " " + raw.request().url());
                    }
                    body = cb.convertResponse(raw);
                } catch (Throwable e) {
                    error = e;
                } finally {
                    if (raw != null) raw.close();
                }
                Response<T> response = new Response<>(body, error, raw);
                main.post(() -> {
                    if (response.getException() == null) cb.onSuccess(response);
                    else cb.onError(response);
                    cb.onFinish();
                });
            });
        });
    }

    private okhttp3.Response call() throws IOException {
        HttpUrl httpUrl = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl b = HttpUrl.get(base);
            httpUrl = httpUrl.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
        }
        okhttp3.Request request = generateRequest(httpUrl).tag(tag).build();
        OkGo go = OkGo.getInstance();
        for (int i = 0; ; i++) {
            try {
                return go.getOkHttpClient().newCall(request).execute();
            } catch (IOException e) {
                // Retries any IOException up to OkGo's retry count (a count of 3 gives four
                // tries), whereas OkGo itself retries only on a SocketTimeoutException.
                if (i >= go.getRetryCount()) throw e;
            }
        }
    }
}
