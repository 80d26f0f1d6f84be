/*
 * Shows, for eight system permissions, whether the app holds each one, and sends the user to the
 * app's system settings page to change them. init wires the back button and gives every row the
 * same listener. onResume reads each state again and hands it to showState, which sets both the
 * label and the selected flag. Rereading on resume means a change made in system settings shows up
 * as soon as the user returns.
 */
package com.selneren.app.ui.me.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.databinding.ActivitySystemSettingBinding;
import com.selneren.app.utils.StatusBarUtils;

/**
 * The system permissions the app uses, each shown as on or "去设置"; a row opens the app's system
 * settings. The states are read again on every resume.
 */
public class SystemSettingActivity extends BaseActivity<ActivitySystemSettingBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        // One listener serves all rows: it opens the app-details settings screen, addressed by a
        // package: URI built from this app's own package name.
        View.OnClickListener toSettings = v -> startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", getPackageName(), null)));
        for (View row : new View[]{bind.clNotify, bind.clCamera, bind.clVoice, bind.clLocation, bind.clSave,
                bind.clWindow, bind.clBackground, bind.clLock}) {
            row.setOnClickListener(toSettings);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PowerManager power = (PowerManager) getSystemService(POWER_SERVICE);
        showState(bind.tvStatusNotify, NotificationManagerCompat.from(this).areNotificationsEnabled());
        showState(bind.tvStatusCamera, granted(Manifest.permission.CAMERA));
        showState(bind.tvStatusVoice, granted(Manifest.permission.RECORD_AUDIO));
        showState(bind.tvStatusLocation, granted(Manifest.permission.ACCESS_FINE_LOCATION));
        showState(bind.tvStatusSave, granted(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        showState(bind.tvStatusWindow, Settings.canDrawOverlays(this));
        // Background running counts as on only while the system exempts this package from battery
        // optimization.
        showState(bind.tvStatusBackground, power.isIgnoringBatteryOptimizations(getPackageName()));
        // No API tells whether the app may show on the lock screen.
        showState(bind.tvStatusLock, false);
    }

    private boolean granted(String permission) {
        return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void showState(TextView view, boolean on) {
        view.setText(on ? "已开启" : "去设置");
        // Selected mirrors the state, so drawables or colors keyed on the selected state follow it
        // along with the text.
        view.setSelected(on);
    }
}
