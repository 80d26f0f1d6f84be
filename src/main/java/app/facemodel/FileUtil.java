package app.facemodel;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUtil {

    /**
     * The app's private files directory, or null when there is none.
     */
    public static String getFilePath(Context context) {
        File dir = context.getFilesDir();
        return dir == null ? null : dir.getAbsolutePath();
    }

    public static void mkDir(File dir) {
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /**
     * Deletes the files of dir whose name starts with prefix and ends with suffix; a null part
     * matches any name.
     */
    public static void deleteDirChild(File dir, String prefix, String suffix) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if ((prefix == null || name.startsWith(prefix)) && (suffix == null || name.endsWith(suffix))) {
                file.delete();
            }
        }
    }

    /**
     * Deletes every file in the directory and returns the paths that could not be deleted.
     */
    public static List<String> deleteDirChildren(String dirPath) {
        List<String> failed = new ArrayList<String>();
        File[] files = new File(dirPath).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.delete()) {
                    failed.add(file.getAbsolutePath());
                }
            }
        }
        return failed;
    }
}
