/*
 * Shows a full-screen local camera preview for face settings while the call state is -1, the value
 * this code treats as not in a call. toActivity checks that state and the video permission, then
 * opens AgoraSpecialActivity or this screen depending on CallSettings.isUseMHui. init creates the
 * engine, starts the preview and moves the local SurfaceView into flBig. finish closes the preview
 * and leaves the channel, but only if the app is still idle.
 */
package com.selneren.app.ui.face;

import android.content.Context;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.CallSettings;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.AgoraVideoHelper;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;

public class FaceSettingActivity extends BaseActivity {

    @BindView(R.id.fl_big)
    FrameLayout flBig;


    private void setVideoPerview(){
        // Any call state other than -1 closes the screen before the engine or the preview is
        // touched.
        if (AgoraCallProxy.getInstance().getCallState() != -1) {
            ToastUtil.showToast("在通话中不能设置哦");
            finish();
            return;
        }
        AgoraCallProxy.getInstance().createEngine();
        AgoraVideoHelper.getInstance().setFaceLocal();
        AgoraCallProxy.getInstance().openPerView(true);

        SurfaceView localView= AgoraVideoHelper.getInstance().getLocalView();
        if (localView != null) {
            // Android's addView throws if the child still has a parent, so the local view is
            // detached from its previous container and flBig is emptied first.
            flBig.removeAllViews();
            AgoraVideoHelper.getInstance().removeViewParent(localView);
            flBig.addView(localView);
        }
    }

    public static void toActivity(final Context activity){
        if(AgoraCallProxy.getInstance().getCallState()!=-1)
        {
            ToastUtil.showToast("在通话中不能设置哦");
            return;
        }
        // The Context must be a FragmentActivity or the cast throws. The callback ignores its
        // boolean, and CallSettings decides whether AgoraSpecialActivity or this screen opens.
        PermissionUtils.checkVideoPermission((FragmentActivity) activity, aBoolean -> {
            if (CallSettings.INSTANCE.isUseMHui()) {
                activity.startActivity(new Intent(activity, AgoraSpecialActivity.class));
            } else {
                activity.startActivity(new Intent(activity, FaceSettingActivity.class));
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_face_setting;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithWhiteFont(mContext);
        setVideoPerview();
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void finish() {
        super.finish();
        // This runs after super.finish(). Only when the state is still -1 and an engine exists is
        // the preview closed and the channel left, so an early finish during a call leaves that
        // call's engine alone.
        if (AgoraCallProxy.getInstance().getCallState() == -1) {
            if (AgoraCallProxy.getInstance().getRtcEngine() != null) {
                AgoraCallProxy.getInstance().openPerView(false);
                AgoraCallProxy.getInstance().getRtcEngine().leaveChannel();
            }
        }
    }
}
