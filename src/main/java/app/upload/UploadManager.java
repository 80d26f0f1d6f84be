/*
 * Queues files for upload to a storage bucket and sends them in three ordered stages through a
 * shared singleton. Callers reset with init, queue items with addUploadFile, then call
 * startUploadFiles, which sorts items into prefixed, retry and normal groups. uploadGroupItems
 * starts one group, uploadItems uploads it file by file, and groupCallback chains INITIAL, RETRY
 * and FINAL, rerunning the retry group once with backup bucket settings. exitAndCallBack reports
 * the totals gathered in the shared counters and name lists.
 */
package app.upload;

import android.text.TextUtils;

import executor.ExecutorHelper;

import com.dtf.face.config.OSSConfig;
import com.dtf.face.network.APICallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import network.FileUploader;

public class UploadManager {

    // 上传文件列表中有指定前缀的
    final public static int STAGE_INITIAL = 0;

    // 上传开启了重试功能的文件
    final public static int STAGE_RETRY = 1;

    // 重试文件完成，上传其余文件
    final public static int STAGE_FINAL = 2;

    // 上传文件们
    public ArrayList<UploadItem> uploadFiles = new ArrayList<>();

    // 文件名带有指定前缀的
    public ArrayList<UploadItem> prefixedFiles = new ArrayList<>();

    public ArrayList<UploadItem> normalFiles = new ArrayList<>();

    // 开启了重试功能的上传文件
    public ArrayList<UploadItem> retryFiles = new ArrayList<>();

    /**
     * Kept above the highest index queued so far so that generateUsableIndex can hand out unused
     * numbers; starts at 1000.
     */
    public AtomicInteger nextIndex = new AtomicInteger(1000);
    public static UploadManager instance = new UploadManager();

    /**
     * Guards the item list; uploadItems holds it only while handing off its task, not while the
     * uploads run.
     */
    public final Object lock = new Object();

    /**
     * Successes summed across stages; reset by startUploadFiles and reported by exitAndCallBack.
     */
    public int successCount = 0;

    /**
     * Names that failed in the latest retry run and in the final stage; each list is cleared when
     * its stage starts.
     */
    public List<String> retryFileNames = new ArrayList<>();
    public List<String> failedFileNames = new ArrayList<>();

    /**
     * Set once the backup bucket replaces the primary one, which limits the retry group to one
     * rerun per startUploadFiles.
     */
    public boolean backupConfigUsed = false;

    /**
     * Uploads the items in list order inside a task given to ExecutorHelper.runOnMultiThread,
     * waiting for each result before starting the next, then reports item count, successes and
     * bucket name. Expects a non-empty list.
     */
    private void uploadItems(final ArrayList<UploadItem> uploadFiles, final UploadCallback callback) {
        synchronized (lock) {

            ExecutorHelper.runOnMultiThread(new Runnable() {
                @Override
                public void run() {

                    // Read once from the first item, so changing that item's config redirects the
                    // whole group.
                    OSSConfig ossConfig = uploadFiles.get(0).ossConfig;
                    Object syncLock = new Object();
                      // Holds only the current file's outcome; cleared each pass so an earlier
                      // result cannot count for the next file.
                      final Map<String, Object> uploadResult = new HashMap<>();

                    int successCount = 0;
                    // Takes the return of the latest per-file callback; true suppresses the batch
                    // onFinish.
                    boolean skipFinish = false;

                    for (final UploadItem item : uploadFiles) {
                        uploadResult.clear();
                        // 上传方法参数
                        final Map<String, Object> params = new HashMap<>();
                        params.put("fileName", item.fileName);
                        params.put("fileContent", item.fileContent);
                        params.put("ossConfig", ossConfig);
                        params.put("callback", new APICallback<Map<String, Object>>() {
                            @Override
                            public void onError(String errType, String errMsg, String traceId) {
                                // 上传失败，继续外侧循环；
                                uploadResult.put("result", false);
                                // An empty message is left out, so the caller later receives null
                                // for msg.
                                if (!TextUtils.isEmpty(errMsg)) {
                                    // 错误信息透传
                                    uploadResult.put("msg", errMsg);
                                }
                                notifyContinue();
                            }

                            public void notifyContinue() {
                                synchronized (syncLock) {
                                    try {
                                        syncLock.notifyAll();
                                    } catch (Throwable e) {

                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Map<String, Object> ret) {
                                uploadResult.put("result", true);
                                notifyContinue();
                            }
                        });

                        FileUploader.getInstance().zimFileUpload(params, (APICallback<Map<String, Object>>) params.get("callback"));

                        synchronized (syncLock) {
                            // The check and the wait share the monitor: a result stored earlier
                            // skips the wait, and one stored later cannot notify until wait has
                            // released syncLock, so it is not lost.
                            if (uploadResult.size() == 0) {
                                try {
                                    // At most 20 seconds per file; on timeout uploadResult stays
                                    // empty and the file goes to onUploadError with a null
                                    // message.
                                    syncLock.wait(20000);
                                } catch (Throwable t) {

                                }
                            }
                        }

                        Object result = uploadResult.get("result");
                        // Only an explicit true counts; a missing or false result is reported as
                        // an error.
                        if (result != null && result instanceof Boolean && ((Boolean) result).booleanValue()) {
                            successCount += 1;
                            if (callback != null) {
                                skipFinish = callback.onUploadSuccess(item.index, item.fileKey, item.fileName);
                            }
                        } else if (callback != null) {
                            skipFinish = callback.onUploadError(item.index, item.fileKey, item.fileName, (String) uploadResult.get("msg"));
                        }
                    }

                    if (callback != null && !skipFinish) {
                        callback.onFinish(uploadFiles.size(), successCount, ossConfig.BucketName, null);
                    }
                }
            });
        }
    }

    public static UploadManager getInstance() {
        return instance;
    }

    /**
     * Queues under the lock, then moves nextIndex past a larger index: with nextIndex at 1000,
     * index 1005 sets it to 1006, while index 1000 leaves it unchanged.
     */
    public void addUploadFile(int index, String fileKey, String fileName, byte[] fileContent, OSSConfig ossConfig, boolean needsBackup) {
        synchronized (lock) {
            uploadFiles.add(new UploadItem(index, fileKey, fileName, fileContent, ossConfig, needsBackup));
        }

        if (index > nextIndex.get()) {
            nextIndex.set(index + 1);
        }
    }

    /**
     * INITIAL leads to RETRY; RETRY moves to FINAL when all retry files succeeded or the backup
     * was already used, otherwise swaps in the backup and reruns RETRY, or reports the missing
     * backup and moves to FINAL.
     */
    public GroupCallback groupCallback = new GroupCallback() {
        @Override
        public void onFinish(int stage, int successCount, int size, UploadCallback callback) {
            // An empty retry group arrives with 0 of 0, which counts as all succeeded. The last
            // branch runs only for an empty normal group, since a non-empty final group exits from
            // the wrapper in uploadGroupItems.
            if (stage == STAGE_INITIAL) {
                // 已经完成了所有的指定前缀的文件的上传
                uploadGroupItems(STAGE_RETRY, groupCallback, callback);
            } else if (stage == STAGE_RETRY) {
                // 需要重试的文件，看看是否有错误
                if (successCount == size) {
                    // 没有错误，直接上最终包
                    uploadGroupItems(STAGE_FINAL, groupCallback, callback);
                } else {
                    // 有错误，看一下配置
                    if (backupConfigUsed) {
                        // 已经使用备份失败，不管了
                        uploadGroupItems(STAGE_FINAL, groupCallback, callback);
                    } else {
                        // 第一次失败，看看有没有备份配置，有的话，替换然后重试
                        if (replaceOssConfigWithBackup()) {
                            // backupConfigUsed is now true, so a second failure continues to
                            // FINAL.
                            uploadGroupItems(STAGE_RETRY, groupCallback, callback);
                        } else {
                            // 没有备份文件，提示外面，失败文件是什么，然后直接上传最终包
                            String[] error = {"errMsg", "backup config is null"};
                            callback.onErrorMessage(error);
                            uploadGroupItems(STAGE_FINAL, groupCallback, callback);
                        }
                    }
                }
            } else {
                // 最终完成，退出
                exitAndCallBack(callback, "");
            }
        }
    };

    /**
     * Reports through callback.onFinish the number of queued files, the summed successCount and
     * the bucket name, plus a ten-slot array whose slots 1, 3, 5 and 7 carry the normal and retry
     * group sizes and the retry and final failed names, each list rendered with toString or empty
     * when none.
     */
    public void exitAndCallBack(UploadCallback callback, String bucketName) {
        String[] uploadDetails = new String[10];
        // 普通文件数
        uploadDetails[0] = "";
        uploadDetails[1] = String.valueOf(normalFiles.size());

        // 需要重试的文件数
        uploadDetails[2] = "";
        uploadDetails[3] = String.valueOf(retryFiles.size());

        // 需要重试的文件名
        uploadDetails[4] = "";
        uploadDetails[5] = retryFileNames.size() == 0 ? "" : retryFileNames.toString();

        // 最终上传失败的文件名
        uploadDetails[6] = "";
        uploadDetails[7] = failedFileNames.size() == 0 ? "" : failedFileNames.toString();

        // 是否使用了备份配置
        uploadDetails[8] = "";
        uploadDetails[9] = backupConfigUsed ? "" : "";

        callback.onFinish(uploadFiles.size(), successCount, bucketName, uploadDetails);
    }

    /**
     * Increments before returning, so the result is larger than any index queued before the call.
     */
    public int generateUsableIndex() {
        return nextIndex.incrementAndGet();
    }

    /**
     * Returns the first matching item's name, or an empty string when no queued item has that
     * index.
     */
    public String getUploadFileName(int index) {
        synchronized (lock) {
            for (UploadItem item : uploadFiles) {
                if (item.index == index) {
                    return item.fileName;
                }
            }
        }
        return "";
    }

    /**
     * Hands out the live list without the lock.
     */
    public ArrayList<UploadItem> getUploadItems() {
        return uploadFiles;
    }

    /**
     * Replaces the item and group lists but keeps nextIndex, successCount and the name lists.
     * Needed between runs, since startUploadFiles appends to the groups without clearing them.
     */
    public void init() {
        synchronized (lock) {
            // 释放所有资源
            uploadFiles = new ArrayList<>();
            prefixedFiles = new ArrayList<>();
            retryFiles = new ArrayList<>();
            normalFiles = new ArrayList<>();
        }
    }

    public void release() {
        init();
    }

    // 按阶段上传对应分组的文件
    public void uploadGroupItems(int stage, GroupCallback callback, UploadCallback uploadCallback) {
        // FINAL and any unknown stage use normalFiles; the name list that this stage refills is
        // cleared first.
        ArrayList<UploadItem> items = normalFiles;
        if (stage == STAGE_INITIAL) {
            items = prefixedFiles;
        } else if (stage == STAGE_RETRY) {
            items = retryFiles;
            this.retryFileNames.clear();
        } else {
            this.failedFileNames.clear();
        }

        // An empty group skips uploading and reports to the group callback with zero counts.
        if (items == null || items.size() == 0) {
            callback.onFinish(stage, 0, 0, uploadCallback);
        } else {
            // Forwards per-file events to the caller only in FINAL, records failed names by stage,
            // and returns false so uploadItems always sends its onFinish.
            uploadItems(items, new UploadCallback() {
                @Override
                public boolean onUploadSuccess(int index, String fileKey, String fileName) {
                    // 目前只有最后一个成功才发送提示

                    if (stage == STAGE_FINAL) {
                        uploadCallback.onUploadSuccess(index, fileKey, fileName);
                    }

                    return false;
                }

                @Override
                public boolean onUploadError(int index, String fileKey, String fileName, String msg) {

                    if (stage == STAGE_FINAL) {
                        uploadCallback.onUploadError(index, fileKey, fileName, msg);
                        failedFileNames.add(fileName);
                    } else if (stage == STAGE_RETRY) {
                        retryFileNames.add(fileName);
                    }

                    return false;
                }

                @Override
                public void onFinish(int uploadCount, int uploadSuccessCount, String bucketName, String[] appendDetails) {


                    // INITIAL adds its successes, RETRY adds only when every file succeeded, FINAL
                    // adds and exits. Example: 2 of 2 prefixed succeed (2); 1 of 3 retry files
                    // succeeds (still 2); the rerun passes 3 of 3 (5); 3 of 4 normal files succeed
                    // (8).
                    if (stage == STAGE_FINAL) {
                        // 最终结果，直接退出即可
                        UploadManager.this.successCount += (uploadSuccessCount);
                        exitAndCallBack(uploadCallback, bucketName);
                    } else if (stage == STAGE_RETRY) {
                        if (uploadCount == uploadSuccessCount) {
                            // 可重试文件上传成功
                            UploadManager.this.successCount += uploadSuccessCount;
                        }
                        callback.onFinish(stage, uploadSuccessCount, uploadCount, uploadCallback);
                    } else if (stage == STAGE_INITIAL) {
                        UploadManager.this.successCount += uploadSuccessCount;
                        callback.onFinish(stage, uploadCount, uploadSuccessCount, uploadCallback);
                    }
                }

                @Override
                public void onErrorMessage(String[] errorMsg) {

                }
            });
        }
    }

    public interface GroupCallback {
        void onFinish(int stage, int successCount, int size, UploadCallback callback);
    }

    /**
     * The boolean returns of the per-file methods decide whether uploadItems skips its batch
     * onFinish.
     */
    public interface UploadCallback {
        boolean onUploadSuccess(int index, String fileKey, String fileName);
        boolean onUploadError(int index, String fileKey, String fileName, String msg);
        void onFinish(int totalSize, int successSize, String msg, String[] appendDetails);
        void onErrorMessage(String[] errorMsg);
    }

    /**
     * Takes the backup bucket and endpoint from the first retry item's config and returns false
     * without changes if either is empty. Otherwise writes them into the first retry and first
     * normal item's configs, which uploadItems reads for the whole group.
     */
    public boolean replaceOssConfigWithBackup() {
        String backupBucketName = ""; // 备份Bucket
        String backupOssEndPoint = ""; // 备份地域
        if (retryFiles.size() > 0 && retryFiles.get(0).ossConfig != null) {
            backupBucketName = retryFiles.get(0).ossConfig.backupBucketName;
            backupOssEndPoint = retryFiles.get(0).ossConfig.backupOssEndPoint;
        }
        // 修改ZIM的上传信息为备用信息
        if (TextUtils.isEmpty(backupBucketName) || TextUtils.isEmpty(backupOssEndPoint)) {
            return false;
        } else {
            if (retryFiles.size() > 0 && retryFiles.get(0).ossConfig != null) {
                retryFiles.get(0).ossConfig.BucketName = backupBucketName;
                retryFiles.get(0).ossConfig.OssEndPoint = backupOssEndPoint;
            }

            if(normalFiles.size() > 0 && normalFiles.get(0).ossConfig != null){
                normalFiles.get(0).ossConfig.BucketName = backupBucketName;
                normalFiles.get(0).ossConfig.OssEndPoint = backupOssEndPoint;
            }
        }
        backupConfigUsed = true;
        return true;
    }

    /**
     * The prefix test runs first, so a prefixed item with needsBackup goes to prefixedFiles. Each
     * item needs a non-null ossConfig.
     */
    public void startUploadFiles(UploadCallback callback) {
        this.successCount = 0;
        this.backupConfigUsed = false;

        for (UploadItem item : uploadFiles) {
            OSSConfig ossConfig = item.ossConfig;
            if(item.fileName != null && ossConfig.chameleonFileNamePrefix != null && item.fileName.startsWith(ossConfig.chameleonFileNamePrefix)) {
                prefixedFiles.add(item);
            } else if(item.needsBackup) {
                retryFiles.add(item);
            } else {
                normalFiles.add(item);
            }
        }

        uploadGroupItems(STAGE_INITIAL, groupCallback, callback);
    }

    public void addUploadFile(UploadItem item) {
        if(item == null) return;

        synchronized (lock) {
            uploadFiles.add(item);
        }

        if (item.index > nextIndex.get()) {
            nextIndex.set(item.index + 1);
        }
    }

    public static class UploadItem {
        public int index;
        public String fileKey;
        public String fileName;
        public byte[] fileContent;
        public OSSConfig ossConfig;
        public boolean needsBackup;

        public UploadItem(int index, String fileKey, String fileName, byte[] fileContent, OSSConfig ossConfig, boolean needsBackup) {
            this.index = index;
            this.fileKey = fileKey;
            this.fileName = fileName;
            this.fileContent = fileContent;
            this.ossConfig = ossConfig;
            this.needsBackup = needsBackup;
        }
    }
}
