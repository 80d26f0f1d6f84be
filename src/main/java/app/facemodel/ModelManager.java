/*
 * Ensures the face model, the quality model and an optional high face model are available, either
 * bundled as assets or stored in a local directory, and downloads whichever is missing.
 * checkAndDownloadModelAsync picks the first missing model and passes it to downloadModelAsync,
 * which queues downloadModel on a single background thread. downloadModel registers the caller in
 * pendingCallbacks under the model type and starts one ModelDownloader. Its outcome goes to
 * downLoadSuccess or downLoadFailed, which remove that type's list and notify every waiting
 * callback. Stored files are looked up in the getLocalStoreDir directory, by md5 for the face and
 * quality models and by HIGH_SUFFIX for the high model.
 */
package app.facemodel;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dtf.face.config.AndroidClientConfig;
import com.dtf.face.log.RecordService;
import com.dtf.face.network.APICallback;

import app.verify.flow.VerifyConfig;
import baseverify.ModelDownloader;
import executor.ExecutorHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ModelManager {

    /**
     * Model type keys; they select the switch case in downloadModel and key the waiting lists in
     * pendingCallbacks.
     */
    public static final String                                             MODEL_TYPE_RAW           = "RAW";
    public static final String                                             MODEL_TYPE_QUALITY       = "QUALITY";
    public static final String                                             MODEL_TYPE_FACE          = "FACE";

    /**
     * Each md5 does two jobs: it is the digest a stored file must match to count as valid, and it
     * is the modelExtraData key under which extra URLs for that model are passed.
     */
    public static final String                                             FACE_MODEL_MD5           = "fd4ddd72c85fd5fe2913be520df32ed0";
    public static final String                                             QUALITY_MODEL_MD5        = "e047462a83518c799c4082850d19c250";

    /**
     * Built-in download addresses, appended after any caller-supplied URLs for the same model.
     */
    public static final String                                             FACE_WASM_URL            = "https://models.example/config/1.0.1/lib/toyger.face.android.wasm";
    public static final String                                             FACE_IMAGE_URL           = "https://cdn.example/7504f3f0-aca8-4636-b486-e396559d3efb.png";
    public static final String                                             QUALITY_WASM_URL         = "https://models.example/config/1.0.2/lib/toyger.quality.android.wasm";
    public static final String                                             QUALITY_IMAGE_URL        = "https://cdn.example/64ce83c2-97db-4024-9af3-ef6ffee08f52.png";
    public static final String                                             FACE_MODEL_URL           = "https://storage.example/model/toyger.face.dat";
    public static final String                                             QUALITY_MODEL_URL        = "https://storage.example/model/toyger.quality.2.2.7.android.dat";

    /**
     * File-name ending that marks a stored high face model; both lookup and cleanup filter on it.
     */
    public static final String                                             HIGH_SUFFIX              = "_high";
    /**
     * One entry per model type while a download of that type is running; later requests for the
     * same type join the existing list instead of starting a second download.
     */
    public static Map<String, CopyOnWriteArrayList<APICallback<String>>> pendingCallbacks         = new ConcurrentHashMap<String, CopyOnWriteArrayList<APICallback<String>>>();

    public static void checkAndDownloadModelAsync(final Context context, final List<String> faceExtraUrls, final List<String> qualityExtraUrls, final boolean isForce, final APICallback<String> callback) {
        // Downloads the FACE model, then the QUALITY model, then the high face model, re-checking after each step
        final String[] faceDownLoadType = new String[1];
        // The one-element array lets this anonymous callback read which step was chosen below,
        // since the step is only set after the callback is created; each call of this method gets
        // its own array.
        final APICallback<String> apiCallback = new APICallback<String>() {
            public void onError(String code, String msg, String extInfo) {
                if (callback != null) {
                    // A failed RAW (high model) download is still reported to the caller as
                    // success, so a missing high model never fails the whole check.
                    if (MODEL_TYPE_RAW.equals(faceDownLoadType[0])) {
                        callback.onSuccess("SUCCESS");
                    } else {
                        callback.onError(code, msg, extInfo);
                    }
                }
            }

            public void onSuccess(String s) {
                if (MODEL_TYPE_RAW.equals(faceDownLoadType[0])) {
                    if (null != callback) {
                        callback.onSuccess(s);
                    }
                } else {
                    // After a FACE or QUALITY download succeeds, the whole check runs again and
                    // moves on to the next missing model. Example: with nothing stored, the first
                    // run fetches FACE, the second finds FACE and fetches QUALITY, and the third
                    // reaches the RAW branch and ends the chain.
                    ModelManager.checkAndDownloadModelAsync(context, faceExtraUrls, qualityExtraUrls, isForce, callback);
                }
            }
        };

        // A bundled asset or a stored file whose md5 matches each count as present, so no download
        // starts when either exists.
        if (!hasAssetFaceModel(context) && !hasLocalFaceModel(context)) {
            faceDownLoadType[0] = MODEL_TYPE_FACE;
            Map<String, Object> modelExtraData = new HashMap<String, Object>();
            if (faceExtraUrls != null && faceExtraUrls.size() > 0) {
                // Extra URLs are stored under the FACE_MODEL_MD5 key because downloadModel reads
                // them back under that same key.
                modelExtraData.put(FACE_MODEL_MD5, faceExtraUrls);
            }
            downloadModelAsync(context, MODEL_TYPE_FACE, isForce, modelExtraData, apiCallback);
        } else {
            AndroidClientConfig androidClientConfig = VerifyConfig.getInstance().getAndroidClientConfig();
            // The quality model is needed only when the client config enables it or isForce is
            // set, and only when neither the asset nor a matching stored file exists.
            if ((((androidClientConfig != null && androidClientConfig.enableQualityConfig()) || isForce)
                 && !hasAssetQualityModel(context) && !hasLocalQualityModel(context))) {
                // Any value other than RAW makes the callback continue the chain on success and
                // pass errors through.
                faceDownLoadType[0] = QUALITY_MODEL_MD5;
                Map<String, Object> modelExtraData = new HashMap<String, Object>();
                if (qualityExtraUrls != null && qualityExtraUrls.size() > 0) {
                    modelExtraData.put(QUALITY_MODEL_MD5, qualityExtraUrls);
                }
                downloadModelAsync(context, MODEL_TYPE_QUALITY, isForce, modelExtraData, apiCallback);
            } else {
                // Only a server config entry LV_FACE_MODEL triggers the high model step; without
                // it the chain ends at the success call below.
                if (androidClientConfig != null && androidClientConfig.clientExtParams != null
                    && androidClientConfig.clientExtParams.containsKey("LV_FACE_MODEL")) {
                    faceDownLoadType[0] = MODEL_TYPE_RAW;
                    JSONObject liveFaceInfo = androidClientConfig.clientExtParams.getJSONObject("LV_FACE_MODEL");
                    try {
                        // The fastjson getBooleanValue call yields false when the key is absent,
                        // so the high model stays enabled unless disable is explicitly true.
                        boolean disableHigh = liveFaceInfo.getBooleanValue("disable");
                        if (disableHigh) {
                            cleanHighModel(context);
                            apiCallback.onSuccess("SUCCESS");
                            return;
                        }
                        JSONArray urls = liveFaceInfo.getJSONArray("urls");
                        List<String> serverUrl = new ArrayList<String>();
                        for (Object url : urls) {
                            serverUrl.add(url.toString());
                        }
                        String md5 = liveFaceInfo.getString("md5");
                        Map<String, Object> modelExtraData1 = new HashMap<String, Object>();
                        modelExtraData1.put("urls", serverUrl);
                        modelExtraData1.put("md5", md5);
                        // The saved name ends in HIGH_SUFFIX, so chooseValidHighFaceModel and
                        // cleanHighModel can find this file later.
                        modelExtraData1.put("fileName", md5 + HIGH_SUFFIX);
                        File validHighFaceModelFile = chooseValidHighFaceModel(context);
                        // keep the stored high model if its md5 still matches
                        if (null != validHighFaceModelFile) {
                            String md5Current = FileHashUtil.getFileMd5(validHighFaceModelFile.getAbsolutePath());
                            if (md5.equals(md5Current)) {
                                apiCallback.onSuccess("SUCCESS");
                                return;
                            }
                            // The stored high model is out of date, so it is deleted before the
                            // new one is fetched.
                            cleanHighModel(context);
                        }
                        downloadModelAsync(context, MODEL_TYPE_RAW, isForce, modelExtraData1, apiCallback);
                    } catch (Throwable throwable) {
                        // Any failure while reading the config entry is recorded and treated as
                        // success, so a bad entry cannot block the caller.
                        RecordService.getInstance().recordException(throwable);
                        apiCallback.onSuccess("SUCCESS");
                    }
                    return;
                }
                // Marking RAW makes the callback pass success straight to the caller and end the
                // chain.
                faceDownLoadType[0] = MODEL_TYPE_RAW;
                apiCallback.onSuccess("SUCCESS");
            }
        }
    }

    /**
     * Returns the stored quality model whose md5 matches, or null.
     *
     * @param context
     * @return
     */
    public static File chooseQualityFaceModel(Context context) {
        return chooseValidLocalModel(context, QUALITY_MODEL_MD5, false);
    }

    /**
     * Returns the stored face model whose md5 matches, or null.
     */
    public static File chooseValidFaceModel(Context context) {
        return chooseValidLocalModel(context, FACE_MODEL_MD5, false);
    }

    /**
     * Returns the first stored high face model, or null.
     */
    public static File chooseValidHighFaceModel(Context context) {
        return chooseValidLocalModel(context, null, true);
    }

    /**
     * Looks up a model file in the local store directory by md5 or by the high suffix.
     */
    public static File chooseValidLocalModel(Context context, String targetMd5, boolean isHigh) {
        // Returns null when there is no store directory, or when neither an md5 nor the high flag
        // selects anything.
        String dirPath = getLocalStoreDir(context);
        if (!TextUtils.isEmpty(dirPath) && (targetMd5 != null || isHigh)) {
            File facemodeldir = new File(dirPath);
            // listFiles gives no guaranteed order, so when several files qualify, whichever comes
            // first is returned.
            File[] facemodelArry = facemodeldir.listFiles();
            if (facemodelArry != null && facemodelArry.length > 0) {
                for (File f : facemodelArry) {
                    // when looking for the high model, skip files without the high suffix
                    boolean filter = isHigh && !f.getName().endsWith(HIGH_SUFFIX);
                    if (!filter) {
                        // For the high lookup no md5 is given, so the first file with the suffix
                        // is returned without checking its contents.
                        if (TextUtils.isEmpty(targetMd5)) {
                            return f;
                        }
                        // Every candidate is hashed in full, so this lookup costs one md5 pass per
                        // file until a match is found.
                        String md5 = FileHashUtil.getFileMd5(f.getAbsolutePath());
                        if (targetMd5.equals(md5)) {
                            return f;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Deletes the stored high face models.
     * 
     * @param context
     */
    public static void cleanHighModel(Context context) {
        String dirPath = getLocalStoreDir(context);
        if (!TextUtils.isEmpty(dirPath)) {
            File facemodeldir = new File(dirPath);
            FileUtil.deleteDirChild(facemodeldir, null, HIGH_SUFFIX);
        }
    }

    /**
     * clean local model
     * 
     * @param context
     */
    public static void cleanLocalModel(Context context) {
        RecordService.getInstance().recordEvent(4, "modelDownload", "status", "clean");
        // Clears the saved preference value alongside the files.
        PrefsUtil.putString("faceModelURL", null);
        String dirPath = getLocalStoreDir(context);
        if (!TextUtils.isEmpty(dirPath)) {
            // Files that could not be deleted are not retried; their names are only logged.
            List<String> deleteFailList = FileUtil.deleteDirChildren(dirPath);
            if (deleteFailList.size() > 0) {
                RecordService.getInstance().recordEvent(2, "modelDownload", "deleteFailList",
                                            Arrays.toString(deleteFailList.toArray()));
            }
        }
    }

    /**
     * Deletes the files of the local store directory selected by the given name.
     * 
     * @param context
     * @param type name passed to the directory cleanup
     */
    public static void cleanModel(Context context, String type) {
        String dirPath = getLocalStoreDir(context);
        if (!TextUtils.isEmpty(dirPath)) {
            File facemodeldir = new File(dirPath);
            FileUtil.deleteDirChild(facemodeldir, type, null);
        }
    }

    public static void downLoadFailed(String type, String code, String msg, String extInfo) {
        if (type == null) {
            RecordService.getInstance().recordEvent(2, "modelDownload", "msg", "type is null");
            return;
        }
        List<APICallback<String>> callbackList;
        // This lock is the same one held by the synchronized downloadModel. A callback therefore
        // cannot be added to a list after the list has been removed. The callbacks themselves run
        // outside the lock.
        synchronized (ModelManager.class) {
            callbackList = pendingCallbacks.remove(type);
        }
        if (callbackList != null) {
            for (APICallback<String> cb : callbackList) {
                // Every caller that joined this download receives the same error.
                cb.onError(code, msg, extInfo);
            }
        }
    }

    public static void downLoadSuccess(String type) {
        if (type == null) {
            return;
        }
        List<APICallback<String>> callbackList;
        synchronized (ModelManager.class) {
            callbackList = pendingCallbacks.remove(type);
        }
        if (callbackList != null) {
            for (APICallback<String> cb : callbackList) {
                cb.onSuccess("SUCCESS");
            }
        }
    }

    /**
     * Static synchronized, so registering or joining a waiting list cannot interleave with
     * downLoadSuccess or downLoadFailed removing it.
     */
    public static synchronized void downloadModel(Context context, final String type, final boolean isForce, Map<String, Object> modelExtraData, APICallback<String> callback) {
        // An unknown or null type is only logged; the callback is never invoked in that case.
        if (type == null || (!MODEL_TYPE_FACE.equals(type) && !MODEL_TYPE_RAW.equals(type) && !MODEL_TYPE_QUALITY.equals(type))) {
            RecordService.getInstance().recordEvent(2, "modelDownload", "type", type == null ? "NULL" : type);
            return;
        }
        // a download of this type is already running: just wait for its result
        if (pendingCallbacks.get(type) != null) {
            if (callback != null) {
                // A null callback still counts as joining; it is simply not recorded.
                pendingCallbacks.get(type).add(callback);
            }
            return;
        }
        CopyOnWriteArrayList<APICallback<String>> callbackList = new CopyOnWriteArrayList<APICallback<String>>();
        if (callback != null) {
            callbackList.add(callback);
        }
        // The list is published before the download starts, so requests arriving meanwhile join it
        // rather than starting again.
        pendingCallbacks.put(type, callbackList);

        switch (type) {
            case MODEL_TYPE_FACE: {
                // The extras map is untyped, so this cast assumes the caller stored a List of
                // strings under the face md5 key, as checkAndDownloadModelAsync does.
                List<String> faceUrls = modelExtraData != null ? (List<String>) modelExtraData.get(FACE_MODEL_MD5) : null;
                List<String> serverUrls = new ArrayList<String>();
                if (MODEL_TYPE_FACE.equals(type)) {
                    if (faceUrls != null) {
                        serverUrls.addAll(faceUrls);
                    }
                    // Built-in addresses go after the caller's URLs. Example: two extra URLs give
                    // a list of five entries.
                    serverUrls.add(FACE_WASM_URL);
                    serverUrls.add(FACE_IMAGE_URL);
                    serverUrls.add(FACE_MODEL_URL);
                }
                // The expected md5 is passed to the downloader with no file name, unlike the RAW
                // case.
                ModelDownloader modelDownload = new ModelDownloader(FACE_MODEL_MD5, null);
                modelDownload.download(context, serverUrls, isForce, new APICallback<String>() {
                    public void onError(String code, String msg, String extInfo) {
                        ModelManager.downLoadFailed(MODEL_TYPE_FACE, code, msg, extInfo);
                    }

                    public void onSuccess(String s) {
                        ModelManager.downLoadSuccess(MODEL_TYPE_FACE);
                    }
                });
                break;
            }
            case MODEL_TYPE_RAW: {
                List<String> serverUrls = modelExtraData != null ? (List<String>) modelExtraData.get("urls") : null;
                String md5 = modelExtraData != null ? (String) modelExtraData.get("md5") : null;
                // All three values come from the config entry read in checkAndDownloadModelAsync;
                // with no extras map they are all null.
                String fileName = modelExtraData != null ? (String)modelExtraData.get("fileName") : null;
                ModelDownloader modelDownload = new ModelDownloader(md5, fileName);
                modelDownload.download(context, serverUrls, isForce, new APICallback<String>() {
                    public void onError(String code, String msg, String extInfo) {
                        ModelManager.downLoadFailed(MODEL_TYPE_RAW, code, msg, extInfo);
                    }

                    public void onSuccess(String s) {
                        ModelManager.downLoadSuccess(MODEL_TYPE_RAW);
                    }
                });
                break;
            }
            case MODEL_TYPE_QUALITY: {
                // Extra URLs arrive under the quality md5 key, mirroring how the face case reads
                // its own key.
                List<String> qualityUrls = modelExtraData != null ? (List<String>) modelExtraData.get(QUALITY_MODEL_MD5) : null;
                List<String> serverUrls = new ArrayList<String>();
                // Only a QUALITY request fills this list. Only QUALITY requests reach this case,
                // and this downloader's outcome is reported under QUALITY.
                if (MODEL_TYPE_QUALITY.equals(type)) {
                    if (qualityUrls != null) {
                        serverUrls.addAll(qualityUrls);
                    }
                    serverUrls.add(QUALITY_WASM_URL);
                    serverUrls.add(QUALITY_IMAGE_URL);
                    serverUrls.add(QUALITY_MODEL_URL);
                }
                // Passes the quality md5 the way the face case passes its own md5, again with no
                // file name.
                ModelDownloader modelDownload = new ModelDownloader(QUALITY_MODEL_MD5, null);
                modelDownload.download(context, serverUrls, isForce, new APICallback<String>() {
                    public void onError(String code, String msg, String extInfo) {
                        ModelManager.downLoadFailed(MODEL_TYPE_QUALITY, code, msg, extInfo);
                    }

                    public void onSuccess(String s) {
                        ModelManager.downLoadSuccess(MODEL_TYPE_QUALITY);
                    }
                });
                break;
            }
        }
    }

    /**
     * Runs {@link #downloadModel} on the single background thread.
     * 
     * @param context
     * @param callback
     */
    public static void downloadModelAsync(final Context context, final String type, final boolean isForce, final Map<String, Object> modelExtraData, final APICallback<String> callback) {
        // Running on one shared thread keeps model requests in order and keeps the check work off
        // the caller's thread.
        ExecutorHelper.runOnSingleThread(new Runnable() {
            @Override
            public void run() {
                downloadModel(context, type, isForce, modelExtraData, callback);
            }
        });
    }

    /**
     * Returns the model store directory, creating it if needed.
     * 
     * @param context
     * @return the "dtf/model" directory below the app's file path, or null
     */
    public static String getLocalStoreDir(Context context) {
        if (context == null) {
            return null;
        }
        // The store path depends on FileUtil.getFilePath; a null result means no store, and every
        // lookup then reports nothing stored.
        String filePath = FileUtil.getFilePath(context);
        if (filePath != null) {
            String dirPath = filePath + File.separator + "dtf" + File.separator + "model";
            File dir = new File(dirPath);
            // The directory is created on every call, so callers can list or write into it right
            // away.
            FileUtil.mkDir(dir);
            return dirPath;
        }
        return null;
    }

    /**
     * Whether the face model is bundled in the assets.
     * 
     * @param context
     * @return
     */
    public static boolean hasAssetFaceModel(Context context) {
        return hasAssetModel(context, "toyger.face.dat"); 
    }

    public static boolean hasAssetModel(Context context, String modelName) {
        boolean isAssets = false;
        try {
            // openFd throws when the asset is absent. A null context also throws here, so any
            // throwable counts as not bundled.
            AssetFileDescriptor fd = context.getAssets().openFd(modelName);
            if (fd != null) {
                isAssets = true;
                // The descriptor is only a presence test, so it is closed at once.
                fd.close();
            }
        } catch (Throwable e) {
            isAssets = false;
        }
        return isAssets;
    }

    /**
     * Whether the quality model is bundled in the assets.
     *
     * @param context
     * @return
     */
    public static boolean hasAssetQualityModel(Context context) {
        return hasAssetModel(context, "toyger.quality.dat");
    }

    /**
     * Whether a valid face model is stored locally.
     */
    public static boolean hasLocalFaceModel(Context context) {
        // Presence means an md5 match, so a corrupt or different file in the directory counts as
        // missing.
        File file = chooseValidFaceModel(context);
        return file != null;
    }

    /**
     * Whether a valid quality model is stored locally.
     *
     * @param context
     * @return
     */
    public static boolean hasLocalQualityModel(Context context) {
        // Same md5-based check as for the face model, using the quality digest.
        File file = chooseQualityFaceModel(context);
        return file != null;
    }
}
