package com.selneren.app.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Call permissions: the result gets true at once when all are granted, otherwise after the
 * system request, true only if every one was granted. The app's activities are all
 * ComponentActivity, whose result registry carries the request.
 */
public class PermissionUtils {

    public static void checkVideoPermission(Activity activity, Consumer<Boolean> result) {
        request(activity, result, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    public static void checkSoundPermission(Activity activity, Consumer<Boolean> result) {
        request(activity, result, Manifest.permission.RECORD_AUDIO);
    }

    private static void request(Activity activity, Consumer<Boolean> result, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            result.accept(true);
            return;
        }
        AtomicReference<ActivityResultLauncher<String[]>> launcher = new AtomicReference<>();
        launcher.set(((ComponentActivity) activity).getActivityResultRegistry().register("permissions" + System.nanoTime(),
                new ActivityResultContracts.RequestMultiplePermissions(), answers -> {
                    launcher.get().unregister();
                    result.accept(!answers.isEmpty() && !answers.containsValue(false));
                }));
        launcher.get().launch(permissions);
    }
}
