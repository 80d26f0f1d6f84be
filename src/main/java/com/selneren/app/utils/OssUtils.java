package com.selneren.app.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a file to the resource store: a PUT to the OSS prefix (SpUtilsTagKey.getOssPhotoPath)
 * plus a new object name (to the api.base host, path kept, when that system property is set, as
 * the app's other requests). The callback gets that name on the main thread.
 */
public class OssUtils {

    public static void putOnePhoto(Context context, String path, LoadCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        int dot = path.lastIndexOf('.');
        String name = UUID.randomUUID() + (dot > path.lastIndexOf('/') ? path.substring(dot) : "");
        HttpUrl url = HttpUrl.parse(SpUtilsTagKey.getOssPhotoPath() + name);
        if (url == null) {
            main.post(() -> callBack.onError("no OSS address"));
            return;
        }
        String base = System.getProperty("api.base");
        if (base != null && !base.isEmpty()) {
            HttpUrl b = HttpUrl.get(base);
            url = url.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
        }
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(new File(path), MediaType.parse("application/octet-stream"))).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError(e.toString()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                boolean ok = response.isSuccessful();
                String error = "HTTP " + response.code();
                response.close();
                main.post(() -> {
                    if (ok) {
                        callBack.onSuccess(name);
                    } else {
                        callBack.onError(error);
                    }
                });
            }
        });
    }

    public interface LoadCallBack {
        void onSuccess(String name);

        void onError(String error);
    }
}
