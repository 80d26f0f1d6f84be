package com.selneren.app.ui.fllowCall;

import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.selneren.app.bean.fllow.FllowHeartCallBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.ui.fastMatch.CallWaitingActivity;

/**
 * Follow-heart call: asks the server for a peer (/message/v1_1_0/quick_call) and calls it, and the next one after a
 * refusal; an acceptance opens the call screen. The screen can shrink into FllowHeartBoxView or stop.
 */
public class FllowHeartCallActivity extends CallWaitingActivity {

    /**
     * @param callType  1 video, 0 voice
     * @param fromSmall reopened from the floating bubble, whose call goes on
     */
    public static void toActivity(int callType, boolean fromSmall) {
        Bundle extras = new Bundle();
        extras.putInt("callType", callType);
        extras.putBoolean("fromSmall", fromSmall);
        ActivityUtils.startActivity(extras, FllowHeartCallActivity.class);
    }

    @Override
    protected void init() {
        callType = getIntent().getIntExtra("callType", 0);
        super.init();
        if (!getIntent().getBooleanExtra("fromSmall", false)) {
            nextCall();
        }
    }

    @Override
    protected String tip() {
        return "正在为你寻找有缘人...";
    }

    @Override
    protected void showBubble() {
        FllowHeartBoxView.getInstance().showBoxFloatView(callType);
    }

    @Override
    protected void nextCall() {
        OkGo.<LzyResponse<FllowHeartCallBean>>post("https://api.app.example/message/v1_1_0/quick_call")
                .params("call_type", callType + "")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<FllowHeartCallBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<FllowHeartCallBean>> response) {
                        FllowHeartCallBean bean = response.body().data;
                        if (isFinishing() || bean == null || bean.getUser_info() == null
                                || TextUtils.isEmpty(bean.getUser_info().getIm_account())) {
                            return;
                        }
                        call(bean.getUser_info(), bean.getCoin(), bean.getSupport_face(), CallConstants.CALL_FROM_QUICK);
                    }
                });
    }
}
