/*
 * Uploads the call SDK's log file, if one exists, through OssUtils and writes the stored object
 * name or the error to the debug log.
 */
package com.selneren.app.utils;

import android.content.Context;

import com.selneren.app.MyApplication;

import java.io.File;

import log.Logger;

/**
 * Uploads the call SDK's log (agorasdk.log in the app's external files folder) after a call.
 */
public class LogFileUtils {

    public static void putLogFile() {
        Context context = MyApplication.getInstance();
        File log = new File(context.getExternalFilesDir(null), "agorasdk.log");
        // With no log file, nothing is uploaded and nothing is logged.
        if (!log.exists()) {
            return;
        }
        OssUtils.putOnePhoto(context, log.getPath(), new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String name) {
                Logger.d("putLogFile", name);
            }

            @Override
            public void onError(String error) {
                Logger.d("putLogFile", error);
            }
        });
    }
}
