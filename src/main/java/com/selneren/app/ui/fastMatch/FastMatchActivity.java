package com.selneren.app.ui.fastMatch;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.bean.message.CallBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callhelper.CallConstants;

/**
 * Fast-match waiting screen while a matched peer is being called. A refusal asks the server for the next match, an
 * acceptance opens the call screen; the screen can shrink into FastFloatBoxView or cancel the match.
 */
public class FastMatchActivity extends CallWaitingActivity {

    /**
     * @param type     0 voice, otherwise video
     * @param fromSmall reopened from the floating bubble
     * @param tip      the server's note for this match
     */
    public static void toActivity(int type, boolean fromSmall, String tip) {
        CallStore.getInstance().setCallType(type);
        CallStore.getInstance().setFromSmall(fromSmall);
        Bundle extras = new Bundle();
        extras.putString("tip", tip);
        ActivityUtils.startActivity(extras, FastMatchActivity.class);
    }

    @Override
    protected void init() {
        callType = CallStore.getInstance().getCallType();
        super.init();
    }

    @Override
    protected String tip() {
        return getIntent().getStringExtra("tip");
    }

    @Override
    protected void showBubble() {
        FastFloatBoxView.getInstance().showBoxFloatView();
    }

    @Override
    protected void nextCall() {
        OkGo.<LzyResponse<CallBean>>post("https://api.app.example/index/v1_2_2/call/match")
                .params("call_type", callType)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CallBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CallBean>> response) {
                        CallBean bean = response.body().data;
                        if (isFinishing() || bean == null || bean.getUser_info() == null) {
                            return;
                        }
                        CallStore.getInstance().setCallBean(bean);
                        call(bean.getUser_info(), bean.getCoin(), bean.getSupport_face(), CallConstants.FROM_FAST_MATCH);
                    }
                });
    }
}
