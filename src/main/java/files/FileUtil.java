package files;

/** Told how copying a file ended: the copy's path, or a failure. */
public interface FileUtil {
    void onSuccess(String path);

    void onError();
}
