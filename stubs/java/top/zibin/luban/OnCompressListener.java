package top.zibin.luban;

import java.io.File;

/* Stand-in for Luban (not served by the Maven registry): compression progress, on the main thread. */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
