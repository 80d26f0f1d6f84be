/* Stand-in for OkGo (not served by the Maven registry): saves the response body to a file
   (default folder: external storage/download; default name: the URL's last path segment) and
   reports download progress to the callback on the main thread. */
package com.lzy.okgo.convert;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import app.callback.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class FileConvert implements Converter<File> {

    private final String folder;
    private final String fileName;
    private Callback<File> callback;

    public FileConvert(String folder, String fileName) {
        this.folder = folder;
        this.fileName = fileName;
    }

    public void setCallback(Callback<File> callback) {
        this.callback = callback;
    }

    @Override
    public File convertResponse(Response response) throws Throwable {
        File dir = new File(folder != null ? folder : Environment.getExternalStorageDirectory() + "/download");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new StorageException("cannot create " + dir);
        String name = fileName;
        // Here the name comes only from the URL's last path segment, whereas OkGo first reads the
        // file name from the Content-Disposition header.
        if (name == null || name.isEmpty()) {
            List<String> segments = response.request().url().pathSegments();
            name = segments.get(segments.size() - 1);
            if (name.isEmpty()) name = "download";
        }
        File file = new File(dir, name);
        ResponseBody body = response.body();
        if (body == null) return file;
        Handler main = new Handler(Looper.getMainLooper());
        long total = body.contentLength();
        long current = 0;
        long lastReport = 0;
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (callback != null && now - lastReport >= 300) {
                    lastReport = now;
                    report(main, current, total);
                }
            }
        }
        if (callback != null) report(main, current, total);
        return file;
    }

    private void report(Handler main, long current, long total) {
        Progress p = new Progress();
        p.currentSize = current;
        p.totalSize = total;
        p.fraction = p.totalSize > 0 ? (float) p.currentSize / p.totalSize : 0;
        main.post(() -> callback.downloadProgress(p));
    }
}
