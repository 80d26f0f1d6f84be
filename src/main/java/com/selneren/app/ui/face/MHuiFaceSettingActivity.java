/*
 * Face-setting screen for the MHui path. toActivity refuses to open it when the call state is
 * anything but -1; otherwise it checks the video permission and starts the screen. init may launch
 * MHSDKActivity, then sets a full-screen status bar with white text, and the back button finishes
 * the screen.
 */
package com.selneren.app.ui.face;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.SurfaceView;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;

import io.agora.base.TextureBufferHelper;

public class MHuiFaceSettingActivity extends BaseActivity {

    @BindView(R.id.localVideoView)
    SurfaceView flBig;
    private boolean isFront = true;
    private TextureBufferHelper textureBufferHelper;

    public static void toActivity(final Context activity) {
        if (AgoraCallProxy.getInstance().getCallState() != -1) {
            ToastUtil.showToast("在通话中不能设置哦");
            return;
        }
        // The Context must be a FragmentActivity for the cast. The permission callback ignores its
        // boolean and starts this activity.
        PermissionUtils.checkVideoPermission((FragmentActivity) activity, aBoolean -> activity.startActivity(new Intent(activity, MHuiFaceSettingActivity.class)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mhui_face_setting;
    }

    @Override
    protected void init() {
        super.init();
        // SDK_INT 30 is Android 11. On lower versions MHSDKActivity is not launched from here, and
        // only this screen's layout is shown.
        if (Build.VERSION.SDK_INT >= 30) {
            MHSDKActivity.Companion.launch(this);
        }
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
