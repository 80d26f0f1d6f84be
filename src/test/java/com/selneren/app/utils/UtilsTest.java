/*
 * Runs the utilities against a plain Activity and the stub backend, then checks the pure
 * formatting rules. The first test downloads an avatar from the stub server, tries to copy an
 * asset and plays an SVGA animation from the same URL, then waits for all three. It then loads the
 * downloaded file through Glide, saves a bitmap, shows a toast, and checks the foreground tracker
 * and taskEvent. Asynchronous results are awaited with settle and a condition, so each check runs
 * once its work is done. The last test pins exact strings and numbers for error messages, number
 * and size formats, ages and gender.
 */
package com.selneren.app.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.okgo.exception.ServerException;
import com.lzy.okgo.exception.StorageException;
import com.lzy.okgo.model.Response;
import com.opensource.svgaplayer.SVGAImageView;
import com.selneren.app.Backend;
import com.selneren.app.callback.MyServerException;

import files.FileUtil;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Protocol;
import okhttp3.Request;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The utils as their callers use them, then the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Rule
    public Backend backend = new Backend();

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    private static void settle(BooleanSupplier done) {
        // Stops early once done holds; if it never holds, the assertions right after it report the
        // failure.
        for (int i = 0; i < 25 && !done.getAsBoolean(); i++) {
            Backend.settle();
        }
    }

    @Test
    public void utilsDownloadSaveShowAndTrack() throws Exception {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // Foreground must already point at the activity that was just set up.
        assertEquals(activity, Foreground.get().getCurActivity());
        String avatar = backend.server.base() + "/avatar/10001.jpg";
        List<File> files = new ArrayList<>();
        DownLoadUtils.downFile(avatar, new DownLoadUtils.onCallBack() {
            @Override
            public void onSuccess(File file) {
                files.add(file);
            }

            // onError adds nothing, so a failed download leaves files empty and the files.get(0)
            // below fails.
            @Override
            public void onError(Response<File> response) {
            }
        });
        List<String> copies = new ArrayList<>();
        // The copy is expected to fail, as the "[error]" assertion shows, so this exercises the
        // error callback.
        FilesUtils.copyAssetsFile(activity, "none.ttf", new FileUtil() {
            @Override
            public void onSuccess(String path) {
                copies.add(path);
            }

            @Override
            public void onError() {
                copies.add("error");
            }
        });
        SVGAImageView gift = new SVGAImageView(activity, null);
        SvgPlayUtils.playAnimation(avatar, gift, "0", activity);
        // One wait covers the download, the copy and the animation, which may finish in any order.
        settle(() -> !files.isEmpty() && !copies.isEmpty() && gift.getDrawable() != null);
        // The downloaded file must match the stub server's file byte for byte.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files/avatar/10001.jpg")), Files.readAllBytes(files.get(0).toPath()));
        assertEquals("[error]", copies.toString());
        assertNotNull(gift.getDrawable());
        assertEquals(ImageView.ScaleType.CENTER_CROP, gift.getScaleType());

        ImageView image = new ImageView(activity);
        // Giving the view a fixed 48 by 48 size lets Glide measure its target and finish the load.
        activity.setContentView(image, new ViewGroup.LayoutParams(48, 48));
        new GlideLoader().loadPreImage(image, files.get(0).getPath());
        // saveFile must report success, and the save must be followed by a media scanner
        // broadcast, checked as the first broadcast of this test.
        assertTrue(FilesUtils.saveFile(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), FilesUtils.getImagePath(activity)));
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        ToastUtil.showToast("已保存");
        settle(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals("已保存", ShadowToast.getTextOfLatestToast());

        controller.pause();
        // After the pause, 600 ms of looper time lets any delayed work run before isForeground is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(Foreground.get().isForeground());
        // taskEvent with "other" must leave the activity running, while "main" must finish it.
        TaskEventUtilKt.taskEvent(activity, "other");
        assertFalse(activity.isFinishing());
        TaskEventUtilKt.taskEvent(activity, "main");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void glideAppLoadsIntoAView() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ImageView image = new ImageView(activity);
        activity.setContentView(image, new ViewGroup.LayoutParams(48, 48));
        GlideApp.with(image).load(new File("stubs/server/files/avatar/10001.jpg")).into(image);
        settle(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
    }

    @Test
    public void errorCodesNumberFormatsAndAges() {
        // The code is written after "code = ", followed by a comma and the message.
        assertEquals("code = 404,x", ErrorCodeUtil.getErrorCode(404, "x"));
        assertEquals("请求出错", ErrorCodeUtil.getErrorContent(null));
        // A ConnectException maps to an empty string, unlike the other known exceptions.
        assertEquals("", ErrorCodeUtil.getErrorContent(new ConnectException()));
        assertEquals("网络请求超时", ErrorCodeUtil.getErrorContent(new SocketTimeoutException()));
        assertEquals("服务器错误", ErrorCodeUtil.getErrorContent(new ServerException("HTTP 500")));
        assertEquals("SD卡不存在或者没有权限", ErrorCodeUtil.getErrorContent(new StorageException("no dir")));
        // An exception type with no mapping passes its own message through.
        assertEquals("empty response", ErrorCodeUtil.getErrorContent(new IllegalStateException("empty response")));
        MyServerException signedOut = new MyServerException(401, "请先登录", null);
        assertEquals("请先登录", ErrorCodeUtil.getErrorContent(signedOut));
        // A bare 500 response, used as the raw part of the lzy Response objects below.
        okhttp3.Response raw = new okhttp3.Response.Builder().request(new Request.Builder().url("http://host.invalid/").build())
                .protocol(Protocol.HTTP_1_1).code(500).message("error").build();
        // A null response gives -1.
        assertEquals(-1, ErrorCodeUtil.getErrorCode((Response) null));
        // A ServerException takes the raw HTTP code 500, while MyServerException's own 401 wins
        // over the raw 500 on the next line.
        assertEquals(500, ErrorCodeUtil.getErrorCode(new Response<>(null, new ServerException("HTTP 500"), raw)));
        assertEquals(401, ErrorCodeUtil.getErrorCode(new Response<>(null, signedOut, raw)));

        // Below 10000 the number stays as it is. 12345 gives 1.2万, 19999 rounds to 2.0万, and 20500
        // gives 2万 with no decimal.
        assertEquals("9999", StringUtils.getFormat(9999));
        assertEquals("1.2万", StringUtils.getFormat(12345));
        assertEquals("2.0万", StringUtils.getFormat(19999));
        assertEquals("2万", StringUtils.getFormat(20500));
        // Trailing zeros after the point are dropped, and the point goes too when nothing is left
        // after it.
        assertEquals("12.5", StringUtils.formatNumber("12.500"));
        assertEquals("3", StringUtils.formatNumber("3.00"));
        assertEquals("100", StringUtils.formatNumber("100"));
        // The middle four digits of an 11-digit number are masked.
        assertEquals("138****5678", StringUtils.hidePhoneNum("13812345678"));
        // 1536 bytes is 1536 / 1024 = 1.5 KB, shown with two decimals.
        assertEquals("0B", FilesUtils.FormetFileSize(0));
        assertEquals("1.50KB", FilesUtils.FormetFileSize(1536));
        assertEquals("1.00MB", FilesUtils.FormetFileSize(1048576));

        assertEquals("18", UserInfoFormatUtils.getAgeText(18));
        // A zero or negative age shows "--", with or without the 岁 suffix.
        assertEquals("--", UserInfoFormatUtils.getAgeText(0));
        assertEquals("18岁", UserInfoFormatUtils.getAgeWithSuffix(18));
        assertEquals("--", UserInfoFormatUtils.getAgeWithSuffix(-1));
        // 1 maps to 男, 0 to 女, and 2 to 未知.
        assertEquals("男女未知", UserInfoFormatUtils.getGenderText(1) + UserInfoFormatUtils.getGenderText(0)
                + UserInfoFormatUtils.getGenderText(2));
        TextView tag = new TextView(RuntimeEnvironment.getApplication());
        // Age 0 still shows "--" on the tag, but the sex icon is set as the left drawable.
        UserInfoFormatUtils.bindLegacySexAge(RuntimeEnvironment.getApplication(), tag, 1, 0);
        assertEquals("--", tag.getText().toString());
        assertNotNull(tag.getCompoundDrawables()[0]);
    }
}
