/* Stand-in for the face SDK's file uploader (not served by the Maven registry): PUTs the file through OkHttp to <bucket>.<endpoint>/<fileName> of the given OSSConfig (unsigned; with system property api.base set, to <api.base>/<bucket>/<fileName>) and calls back before returning. */
package network;

import android.text.TextUtils;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.APICallback;

import java.util.Collections;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class FileUploader {
    private static final FileUploader INSTANCE = new FileUploader();
    private final OkHttpClient client = new OkHttpClient();

    public static FileUploader getInstance() {
        return INSTANCE;
    }

    public void zimFileUpload(Map<String, Object> params, APICallback<Map<String, Object>> callback) {
        OSSConfig config = (OSSConfig) params.get("ossConfig");
        String fileName = (String) params.get("fileName");
        byte[] content = (byte[]) params.get("fileContent");
        if (config == null || TextUtils.isEmpty(config.BucketName) || TextUtils.isEmpty(config.OssEndPoint)
                || fileName == null || content == null) {
            callback.onError("uploadFailed", "no upload target or content", null);
            return;
        }
        String endPoint = config.OssEndPoint;
        String scheme = endPoint.startsWith("http://") ? "http://" : "https://";
        String url = scheme + config.BucketName + "." + endPoint.replaceFirst("^https?://", "") + "/" + fileName;
        String base = System.getProperty("api.base");
        if (!TextUtils.isEmpty(base)) {
            url = base + "/" + config.BucketName + "/" + fileName;
        }
        String error;
        Request request = new Request.Builder().url(url)
                .put(RequestBody.create(content, MediaType.parse("application/octet-stream"))).build();
        try (Response response = client.newCall(request).execute()) {
            error = response.isSuccessful() ? null : "HTTP " + response.code();
        } catch (Exception e) {
            error = e.toString();
        }
        if (error == null) {
            callback.onSuccess(Collections.<String, Object>singletonMap("url", url));
        } else {
            callback.onError("uploadFailed", error, null);
        }
    }
}
