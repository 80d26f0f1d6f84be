package cc.shinichi.library.tool.image;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/* Stand-in for BigImageViewPager's DownloadPictureUtil (not served by the Maven registry): fetches the picture through Glide,
   copies it into the public Pictures folder and toasts the outcome. */
public final class DownloadPictureUtil {

    private DownloadPictureUtil() {
    }

    public static void downloadPicture(Context context, String url) {
        Context app = context.getApplicationContext();
        new Thread(() -> {
            String message;
            try {
                File source = Glide.with(app).asFile().load(url).submit().get();
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                dir.mkdirs();
                File target = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
                Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
                MediaScannerConnection.scanFile(app, new String[]{target.getPath()}, null, null);
                message = "保存成功";
            } catch (Exception e) {
                message = "保存失败";
            }
            String text = message;
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show());
        }).start();
    }
}
