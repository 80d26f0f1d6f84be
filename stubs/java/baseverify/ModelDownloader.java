/* Stand-in for the face SDK's model downloader (not served by the Maven registry): fetches the URLs in turn through OkHttp into the model store (files/dtf/model) and keeps the first file whose md5 matches. */
package baseverify;

import android.content.Context;
import android.text.TextUtils;

import com.dtf.face.network.APICallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ModelDownloader {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String md5;
    private final String fileName;

    public ModelDownloader(String md5, String fileName) {
        this.md5 = md5;
        this.fileName = fileName;
    }

    /** Runs on the caller's thread and calls back once. */
    public void download(Context context, List<String> urls, boolean isForce, APICallback<String> callback) {
        String name = fileName != null ? fileName : md5;
        if (name == null || urls == null || urls.isEmpty()) {
            callback.onError("downloadFailed", "no model url or name", name);
            return;
        }
        File dir = new File(context.getFilesDir(), "dtf" + File.separator + "model");
        dir.mkdirs();
        File target = new File(dir, name);
        File tmp = new File(dir, name + ".tmp");
        String error = null;
        for (String url : urls) {
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful()) {
                    error = url + ": HTTP " + response.code();
                    continue;
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                if (TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(md5Of(tmp))) {
                    target.delete();
                    if (tmp.renameTo(target)) {
                        error = null;
                        break;
                    }
                    error = url + ": cannot store " + target;
                } else {
                    error = url + ": md5 mismatch";
                }
            } catch (Exception e) {
                error = url + ": " + e;
            }
        }
        tmp.delete();
        if (error == null) {
            callback.onSuccess("SUCCESS");
        } else {
            callback.onError("downloadFailed", error, name);
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                digest.update(buf, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : digest.digest()) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
