/*
 * Builds file paths under a jmPhoto directory and reads and writes files there. getRootDir places
 * that directory on external storage, or in the app cache when external storage is not mounted.
 * getPath and getImagePath create the directory if needed and append a file name; for getImagePath
 * that name is a timestamped PNG name. copyAssetsFile uses getPath to copy an asset on a
 * background thread and reports the result through the FileUtil callback. saveFile writes a Bitmap
 * as PNG and asks the media scanner to index it, and FormetFileSize is a separate size formatter.
 */
package com.selneren.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import com.selneren.app.MyApplication;

import files.FileUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

import log.Logger;

public class FilesUtils {
    /**
     * Appended to the chosen storage root, so it names a subdirectory of that root.
     */
    public static final String ROOT_DIR_PATH = "/jmPhoto";

    /**
     * 计算文件大小
     */
    public static String FormetFileSize(long fileS) {//将文件大小转化为KB,M
        // Always prints two decimals. For example, 1536 bytes becomes 1536 / 1024 = 1.5, which
        // prints as "1.50KB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString = "";
        // Zero is handled separately because "#.00" would format it as ".00".
        if (fileS == 0) {
            fileSizeString = "0B";
            return fileSizeString;
        }
        if (fileS < 1024) {//小于1KB
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1024 * 1024) {//小于1M
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1024 * 1024 * 1024) {//小于1G
            fileSizeString = df.format((double) fileS / (1024 * 1024)) + "MB";
        } else {//GB
            fileSizeString = df.format((double) fileS / (1024 * 1024 * 1024)) + "GB";
        }
        return fileSizeString;
    }


    /**
     * 复制文件
     */
    public static void copyAssetsFile(final Context context, final String fileName, final FileUtil copyCallback) {
        // The copy runs on a new thread, so both callbacks run on that worker thread and not on
        // the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.d("copyAssetsFile -->>  ");
                    // The target is the asset's own name inside the root directory, so an existing
                    // file with that name is overwritten.
                    String fontPath = getPath(context, fileName);
                    final File file = new File(fontPath);
                    InputStream inputStream = null;
                    try {
                        AssetManager assetManager = context.getAssets();
                        if (assetManager == null) {
                            copyCallback.onError();
                            return;
                        }
                        inputStream = assetManager.open(fileName);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The stream is still null here when open threw: the failure is reported once, and no output file is created.
                    if (inputStream == null) {
                        copyCallback.onError();
                        return;
                    }
                    try {
                        // The nested try/finally closes the output before the input, and each
                        // close runs even if copying throws. Any exception then reaches the outer
                        // catch, which reports onError.
                        FileOutputStream fos = new FileOutputStream(file);
                        try {
                            byte[] buffer = new byte[1024];
                            int byteCount = 0;
                            while ((byteCount = inputStream.read(buffer)) != -1) {
                                fos.write(buffer, 0, byteCount);
                            }
                            fos.flush();
                        } finally {
                            fos.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                    // Reached only after both streams are closed, so the reported path points to a
                    // complete file.
                    copyCallback.onSuccess(file.getPath());
                } catch (Exception e) {
                    e.printStackTrace();
                    copyCallback.onError();
                    Logger.d("copyAssetsFile -->> Exception =  " + e.toString());
                }

            }
        }).start();

    }

    /**
     * 获取 图片路径
     */
    public static String getImagePath(Context context) {
        String rootDir = getRootDir(context);
        File baseDir = new File(rootDir);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        // Names are kept apart only by the millisecond clock, so two calls in the same millisecond
        // return the same path.
        String name = "mlPoster_" + System.currentTimeMillis() + ".png";
        return baseDir + File.separator + name;
    }

    /**
     * 获取文件的路径
     */
    public static String getPath(Context context, String fileName) {
        // The directory is created as a side effect. The result of mkdirs is not checked, so the
        // returned path can point into a directory that does not exist.
        String rootDir = getRootDir(context);
        File baseDir = new File(rootDir);
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        return baseDir + File.separator + fileName;
    }

    public static String getRootDir(Context context) {
        String rootPath;
        // External storage is used only when its state is exactly MEDIA_MOUNTED. A read-only
        // mount, for example, falls back to the app cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootPath = Environment.getExternalStorageDirectory().getAbsolutePath() + ROOT_DIR_PATH;
        } else {
            rootPath = context.getApplicationContext().getCacheDir().getAbsolutePath() + ROOT_DIR_PATH;
        }
        return rootPath;
    }

    /**
     * 保存图片
     */
    public static boolean saveFile(Bitmap bitmap, String path) {
        // Stays false unless compress reports success. After an exception it is still false, yet
        // the scan broadcast below is still sent.
        boolean isSuccess = false;
        FileOutputStream fos = null;
        File file = new File(path);
        try {
            fos = new FileOutputStream(file);
            // The quality value of 100 has no effect for PNG, which is lossless.
            isSuccess = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            Logger.d("  FileNotFoundException = " + e.toString());
            e.printStackTrace();
        } catch (IOException e) {
            Logger.d("  IOException = " + e.toString());
            e.printStackTrace();
        } finally {
            // Covers the case where compress or flush threw before the close in the try block. A
            // second close on an already-closed FileOutputStream does nothing.
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                Logger.d("  IOException 2 = " + e.toString());
                e.printStackTrace();
            }
        }
        // 其次把文件插入到系统图库
        Uri parse = Uri.fromFile(file);
        // Sent through the application instance from MyApplication, so this method needs no
        // Context parameter.
        MyApplication.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, parse));
        return isSuccess;
    }


}
