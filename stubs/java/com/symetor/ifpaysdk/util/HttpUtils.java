/* Stand-in for the bank-pay SDK's HTTP helper (the SDK is not served): posts a form body through OkHttp on
   a background thread (to the host of system property api.base when set, path kept) and reports on the
   main thread; an HTTP error status counts as a failure. */
package com.symetor.ifpaysdk.util;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtils {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface HttpCallback {
        void success(String result);

        void failed(Exception e);
    }

    public static void httpSendPost(String url, String body, final HttpCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUrl httpUrl = HttpUrl.get(url);
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl b = HttpUrl.get(base);
            httpUrl = httpUrl.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
        }
        Request request = new Request.Builder().url(httpUrl)
                .post(RequestBody.create(body, MediaType.get("application/x-www-form-urlencoded"))).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.failed(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    String result = r.body().string();
                    main.post(() -> callback.success(result));
                } catch (IOException e) {
                    onFailure(call, e);
                }
            }
        });
    }
}
