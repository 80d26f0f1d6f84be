/*
 * The open field is this screen's only state: each /user/teen/get answer in onResume sets it, and
 * the button reads it at tap time to choose the closing or the opening flow. Because the request
 * repeats on every resume, coming back from a password screen, which finishes itself, shows the
 * new state. Until the first answer arrives, open stays false, so a tap goes to the opening flow.
 */
package com.selneren.app.ui.youthmode;

import android.content.Intent;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.home.YouthModeBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityYouthModeBinding;
import com.selneren.app.utils.StatusBarUtils;

import app.network.AppPrefs;

/**
 * The youth mode notes and its state (/user/teen/get, read again on each return). Opening sets a password in two
 * steps (YouthFirstPasswordActivity, YouthSecondPasswordActivity); closing asks for it (YouthCloasePasswordActivity).
 * AppPrefs.SHOW_GUIDE_FLAG follows the state, for checkOpenTeen.
 */
public class YouthModeActivity extends BaseActivity<ActivityYouthModeBinding> {

    /**
     * False until the first status answer arrives.
     */
    private boolean open;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_youth_mode;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivBack.setOnClickListener(v -> finish());
        bind.tvOpen.setOnClickListener(v -> startActivity(new Intent(mContext,
                open ? YouthCloasePasswordActivity.class : YouthFirstPasswordActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Placed in onResume rather than init so the status is fetched again after each password
        // screen closes.
        OkGo.<LzyResponse<YouthModeBean>>post("https://api.app.example/user/teen/get")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<YouthModeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<YouthModeBean>> response) {
                        // Status 1 means open; any other value, 0 for example, counts as closed
                        // and also clears the shared flag.
                        open = response.body().data.getStatus() == 1;
                        AppPrefs.SHOW_GUIDE_FLAG = open;
                        bind.tvStatus.setText(open ? "青少年模式已开启" : "青少年模式未开启");
                        bind.tvOpen.setText(open ? "关闭青少年模式" : "开启青少年模式");
                    }
                });
    }
}
