/*
 * Downloads a URL into a file through OkGo, with a FileCallback choosing where the file is saved,
 * and passes the result to a caller-supplied onCallBack. A null or empty URL is only logged, and
 * no callback fires for it.
 */
package com.selneren.app.utils;

import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;

import log.Logger;

import app.callback.FileCallback;

public class DownLoadUtils {

    public static void downFile( String url, final onCallBack onCallBack) {
        if (TextUtils.isEmpty(url)) {
            Logger.d(" url = null ");
            return;
        }
        // The request runs asynchronously, so downFile returns at once and one of the two
        // overrides below runs later.
        OkGo
                .get(url)
                .execute(new FileCallback() {
                    @Override
                    public void onError(Response<File> response) {
                        super.onError(response);
                        onCallBack.onError(response);
                        Logger.d(" onError-->>  " + response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<File> response) {
                        Logger.d(" onSuccess-->>  ");
                        File file = response.body();
                        Logger.d(" file .path =  " + file.getPath());
                        Logger.d(" file .name =  " + file.getName());
                        onCallBack.onSuccess(file);
                    }
                });
    }

    /**
     * Implemented by callers of downFile. onError receives the whole response so that the caller
     * can read its status or exception, for example through ErrorCodeUtil.
     */
    public interface onCallBack {
        void onSuccess(File file);

        void onError(Response<File> response);
    }
}
