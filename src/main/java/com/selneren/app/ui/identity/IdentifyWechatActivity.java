/*
 * Collects a WeChat account name and an optional QR-code image, then posts both to the server.
 * Tapping the image opens a picker for at most one image. Its result comes back through
 * onActivityResult under REQUEST_CODE, and each chosen path is compressed with Luban and then
 * uploaded with OssUtils. The string the upload returns is stored in imgOutPos, which is the only
 * state the upload path and the submit path share. Submit sends the typed text and imgOutPos, and
 * when the response carries data it opens WeChatCustomerActivity and closes this screen.
 */
package com.selneren.app.ui.identity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.identity.WechatSubmitBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.wechat.WeChatCustomerActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.GlideLoader;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.OssUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import log.Logger;

public class IdentifyWechatActivity extends BaseActivity {

    /**
     * Starts this screen with no extras, so the text field and imgOutPos always start empty.
     */
    public static void toActivity(Context mContext) {
        Intent intent = new Intent(mContext, IdentifyWechatActivity.class);
        mContext.startActivity(intent);
    }


    @BindView(R.id.ed_wechat)
    EditText mEdWechat;
    @BindView(R.id.iv_wechat)
    ImageView mIvWechat;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_wechat;
    }

    @Override
    protected void initData() {
        super.initData();
        if (mContext != null && !isDestroyed() && !isFinishing()) {

        }
    }

    /**
     * Passed to the picker in toImagePicker and matched in onActivityResult; results that carry
     * any other code are ignored here.
     */
    public static final int REQUEST_CODE = 0x67;

    @OnClick({R.id.iv_back, R.id.iv_wechat, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_wechat:
                // The tap goes ahead only when ClickUtils.isFastClick() returns true; otherwise it
                // is dropped without feedback.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                toImagePicker();
                break;
            case R.id.tv_submit:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is dropped, leaving the shown image and imgOutPos as they
        // were.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                getResultData(data, requestCode);
            }
        }
    }

    /**
     * Configured for images only, with the camera allowed and at most one item, so the list read
     * back in getResultData normally holds a single path.
     */
    private void toImagePicker() {
        com.lcw.library.imagepicker.ImagePicker
                .getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mContext, REQUEST_CODE);
    }

    private void getResultData(Intent data, int requestCode) {
        if (data == null) {
            return;
        }
        // The picker returns the chosen paths under "selectItems"; a missing intent or a missing
        // list ends the handling without any message.
        List<String> images = data.getStringArrayListExtra("selectItems");
        if (images == null) {
            return;
        }
        // Each path is compressed and uploaded on its own asynchronously, so with more than one
        // path, whichever upload callback runs last sets imgOutPos.
        for (int i = 0; i < images.size(); i++) {
            String src = images.get(i);
            Luban.with(this)
                    .load(src)
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning false skips compression for that path, so empty paths and
                            // .gif files go to onSuccess as they are instead of being re-encoded.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            Logger.d(" onStart ");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // Compression finishes later, so the upload is skipped if the screen
                            // has closed in the meantime.
                            if (isDestroyed() || isFinishing()) {
                                return;
                            }
                            if (file == null) {
                                ToastUtil.showToast(" 找不到图片文件，请重试 ");
                                return;
                            }
                            unLoadImage(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On a compression failure only a log line is written; nothing is
                            // uploaded and imgOutPos keeps its earlier value.
                            Logger.d("压缩出错 Throwable = " + e.getMessage());
                        }
                    }).launch();

        }

    }

    /**
     * Server reference of the uploaded QR image, sent as wechat_qrcode on submit. It is null until
     * an upload callback reports success, and it is replaced by every successful callback,
     * including one that returns an empty string.
     */
    String imgOutPos;


    /**
     * Checks that the compressed file exists, uploads it, and shows the local file in mIvWechat
     * only after the upload returns a non-empty string.
     */
    private void unLoadImage(File file) {
        Logger.d(" unLoadImage ");
        String path = file.getPath();
        if (TextUtils.isEmpty(file.getPath()) || !file.exists()) {
            ToastUtil.showToast("图片获取失败");
            return;
        }
        Logger.d(" loadImage  url = " + path);
        OssUtils.putOnePhoto(this, path, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String data) {
                // The result is assigned before the empty check, so an empty result also wipes out
                // an earlier good upload.
                imgOutPos = data;
                if (TextUtils.isEmpty(imgOutPos)) {
                    ToastUtil.showToast("图片上传失败,请重试");
                    return;
                }
                Logger.d(" onSuccess  url = " + path);
                // The upload callback may not run on the main thread, so the image view is updated
                // through runOnUiThread.
                runOnUiThread(() -> {
                    ImageLoadeUtils.loadImage(path, mIvWechat);
                });
            }

            @Override
            public void onError(String errorStr) {
                Logger.d(" onError ");
                // A failed upload leaves imgOutPos unchanged.
                ToastUtil.showToast("图片上传失败");
            }
        });
    }


    private void submit() {
        // Only emptiness is checked, so an account made of spaces passes; the QR image is
        // optional.
        if (TextUtils.isEmpty(mEdWechat.getText().toString())) {
            ToastUtil.showToast("请输入微信号");
            return;
        }
        String nickName = mEdWechat.getText().toString();
        // With no upload, the field is sent as an empty string rather than null.
        if (TextUtils.isEmpty(imgOutPos)) {
            imgOutPos = "";
        }

        // Tagged with this activity so the request can be found and cancelled by tag.
        OkGo.<LzyResponse<WechatSubmitBean>>post("https://api.app.example/user/v1_2_1/wechat_submit")
                .params("wechat_account", nickName)
                .params("wechat_qrcode", imgOutPos)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<WechatSubmitBean>>() {
            @Override
            public void onError(Response<LzyResponse<WechatSubmitBean>> response) {
                super.onError(response);
                ToastUtil.showToast(response.getException().getMessage());
                Logger.d(" onError -->> " + response.getException().getMessage());
            }

            @Override
            public void onSuccess(Response<LzyResponse<WechatSubmitBean>> response) {
                Logger.d(" onSuccess -->>  ");
                if (mContext == null || isDestroyed() || isFinishing()) {
                    return;
                }
                // If the response has no data, nothing is shown and the screen stays open.
                if (response == null || response.body().data == null) {
                    return;
                }
                ToastUtil.showToast("提交成功");
                WechatSubmitBean bean = response.body().data;
                // The server's bean goes to the next screen, and this one finishes so that Back
                // does not return to the form.
                WeChatCustomerActivity.toActivity(mContext, bean);
                finish();
            }
        });
    }
}
