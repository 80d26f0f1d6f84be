/*
 * Lets the user type text and publish it as a moment. The close button finishes without sending. A
 * successful publish shows a toast and finishes the screen.
 */
package com.selneren.app.ui.dynamic.activity;

import android.text.TextUtils;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityPublishDynamicBinding;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * Publishes a text moment.
 */
public class PublishDynamicActivity extends BaseActivity<ActivityPublishDynamicBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_publish_dynamic;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        bind.ivClose.setOnClickListener(v -> finish());
        bind.tvPublish.setOnClickListener(v -> {
            // Trimmed first, so input made only of whitespace counts as empty and is rejected with
            // a toast before any request is made.
            String content = bind.edtContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtil.showToast("请输入内容");
                return;
            }
            // publish is called only when ClickUtils.isFastClick() returns true for this tap;
            // otherwise the tap does nothing.
            if (ClickUtils.isFastClick()) {
                publish(content);
            }
        });
    }

    private void publish(String content) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/moment/publish")
                .params("content", content)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        ToastUtil.showToast("发布成功");
                        // Only onSuccess finishes the screen here, so on any other outcome the
                        // typed text stays in the editor.
                        finish();
                    }
                });
    }
}
