/*
 * Shows the result of the real-person avatar check: a success layout with a share button, or a
 * failure layout whose hint text holds a tappable link for replacing the avatar. The status comes
 * from the intent extra set by toActivity, and initView picks the layout once during init.
 * Replacing the avatar runs as a chain of callbacks: getImage opens a single-image picker,
 * onActivityResult hands the chosen path to compressImages, each compressed file goes to
 * undateImage for the OSS upload, and the returned object name goes to updateUserInfo, which
 * updates the profile and refreshes the avatar.
 */
package com.selneren.app.ui.identity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.identity.ShareBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.IdentityShareEvent;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.GlideLoader;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.OssUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SpUtilsTagKey;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.view.CirImageView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.util.List;

import com.lcw.library.imagepicker.ImagePicker;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import log.Logger;

/**
 * 头像真实认证 状态界面
 */

public class IdentityHeadStatusActivity extends BaseActivity {

    public static int STATUS_SUCCESS = 1;
    public static int STATUS_FAIL = 2;
    /**
     * Defaults to STATUS_SUCCESS. init overwrites it from the intent, and any value other than
     * STATUS_SUCCESS (not only STATUS_FAIL) gives the failure layout.
     */
    public int status = 1;
    /**
     * Intent extra key written by toActivity and read back in init.
     */
    private static String TYPE = "type";

    /**
     * Request code passed to the picker in getImage and matched in onActivityResult; results with
     * any other code are ignored.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE_MORE = 102;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_head)
    CirImageView mIvHead;
    @BindView(R.id.iv_success_icon)
    ImageView mIvSuccessIcon;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_success_tag)
    TextView mTvSuccessTag;
    @BindView(R.id.tv_success_share)
    TextView mTvSuccessShare;

    @BindView(R.id.ll_error_note)
    LinearLayout llErrorNote;
    @BindView(R.id.tv_error_note)
    TextView tvErrorNote;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_head_status;
    }

    /**
     * type becomes the status to show, e.g. STATUS_FAIL selects the failure layout with the
     * change-avatar link.
     */
    public static void toActivity(Context context, int type) {
        Intent intent = new Intent(context, IdentityHeadStatusActivity.class);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        super.init();
        // A missing extra falls back to 1, which is the success layout.
        status = getIntent().getIntExtra(TYPE, 1);
        initView();
    }

    private void initView() {
        // The cached profile may be null, in which case the avatar view keeps what the layout
        // gives it.
        if (Shareds.getInstance().getMyInfo() != null)
            ImageLoadeUtils.loadImage(Shareds.getInstance().getMyInfo().getAvatar(), mIvHead);
        if (status == STATUS_SUCCESS) {
            mIvSuccessIcon.setVisibility(View.VISIBLE);
            mTvStatus.setText("真人认证成功");
            mTvSuccessShare.setVisibility(View.VISIBLE);
            mTvSuccessTag.setVisibility(View.VISIBLE);
            llErrorNote.setVisibility(View.GONE);
        } else {
            SpannableStringBuilder stringBuffer = new SpannableStringBuilder("确保当前头像为本人，否则认证将失败;\n头像请保持清晰，正脸无遮挡;\n如果当前头像非本人头像,点我更换头像后重试");
            // The offsets are character positions in the text above. 46 to 53 (end exclusive)
            // covers the seven characters 点我更换头像后, so the link stops before the final 重试. Editing
            // the text means recounting these numbers.
            stringBuffer.setSpan(new ImageLinkSpan(), 46, 53, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvErrorNote.setText(stringBuffer);
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            tvErrorNote.setMovementMethod(LinkMovementMethod.getInstance());

            llErrorNote.setVisibility(View.VISIBLE);
            mTvSuccessTag.setVisibility(View.GONE);
            mTvSuccessShare.setVisibility(View.GONE);
            mIvSuccessIcon.setVisibility(View.GONE);
            mTvStatus.setText("真人认证失败");
        }
    }


    @OnClick({R.id.iv_back, R.id.iv_head, R.id.tv_success_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_head:
                getImage();
                break;
            case R.id.tv_success_share:
                // Continues only when ClickUtils.isFastClick returns true; otherwise the tap is
                // dropped.
                if (!ClickUtils.isFastClick()) return;
                Logger.d("  分享动态 -->> ");
                toShare();
                break;
        }
    }

    /**
     * Link style for the failure hint. Tapping it opens the same picker as tapping the avatar, and
     * it is drawn in a fixed colour without an underline.
     */
    public class ImageLinkSpan extends ClickableSpan {
        @Override
        public void onClick(@NonNull View widget) {
            Logger.d(" onClick ");
            getImage();
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(Color.parseColor("#FF7D9F"));
            ds.setUnderlineText(false);
        }
    }

    /**
     * On success shows a toast, posts an IdentityShareEvent for other subscribers and closes the
     * screen. On failure only the base callback's error handling and a log line run, and the
     * screen stays open.
     */
    private void toShare() {
        OkGo.<LzyResponse<ShareBean>>post("https://api.app.example/moment/v1_1_4/share_avatar")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<ShareBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ShareBean>> response) {
                        Logger.d("  onSuccess ");
                        ToastUtil.showToast("分享成功");
                        EventBus.getDefault().post(new IdentityShareEvent());
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse<ShareBean>> response) {
                        super.onError(response);
                        Logger.d("  onError ");
                    }
                });
    }


    /**
     * 上传头像 POST请求
     */
    public void updateUserInfo(final String poster) {
        // poster is the object name returned by the OSS upload, not a full address.
        OkGo.<LzyResponse<CommonBean>>post("https://api.app.example/user/profile/modify")
                .params("poster", poster)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        Logger.d("updateUserInfo --->> ", "onSuccess");
                        // The full avatar address is the OSS photo path prefix plus the object
                        // name. It is written back into the cached profile so later reads see the
                        // new avatar, then loaded into mIvHead.
                        String undateHead = SpUtilsTagKey.getOssPhotoPath() + poster;
                        Logger.d(" undateHead =  " + undateHead);
                        LoginBean.UserInfoBean myInfo = Shareds.getInstance().getMyInfo();
                        if (myInfo != null) {
                            myInfo.setAvatar(undateHead);
                            Shareds.getInstance().setMyInfo(myInfo);
                        }
                        ImageLoadeUtils.loadImage(undateHead, mIvHead);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                        Logger.d("updateUserInfo --->> ", "onError");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(" onActivityResult -->> ");
        // Cancelled picks, and results with no data or an empty selectItems list, end here without
        // any upload.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            List<String> images = data.getStringArrayListExtra("selectItems");
            if (images == null || images.size() == 0) return;
            switch (requestCode) {

                case REQUEST_CODE_CHOOSE_IMAGE_MORE:
                    compressImages(images);
                    break;

                default:
                    break;
            }
        }
    }


    private void compressImages(List<String> files) {
        // Each selected path gets its own Luban run. getImage caps the selection at one, so
        // normally one upload follows.
        for (int i = 0; i < files.size(); i++) {
            Luban.with(IdentityHeadStatusActivity.this)
                    .load(files.get(i))
                    .ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returns false for empty paths and for paths ending in .gif in any
                            // letter case, keeping those out of compression.
                            return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {

                        }

                        @Override
                        public void onSuccess(File file) {
                            // Only an existing output file is uploaded; compression errors are
                            // just logged.
                            if (file != null && file.exists()) {
                                undateImage(file.getPath());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            Logger.d("info -->> ", "压缩出错" + e.getMessage());
                        }
                    })
                    .launch();
        }
    }

    /**
     * Single-select image picker with camera and no video. The result arrives in onActivityResult
     * under REQUEST_CODE_CHOOSE_IMAGE_MORE.
     */
    private void getImage() {
        ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mContext, REQUEST_CODE_CHOOSE_IMAGE_MORE);
    }

    /**
     * 上传头像图片到 OSS
     */
    private void undateImage(String photoPath) {
        OssUtils.putOnePhoto(mContext, photoPath, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String photoName) {
                Logger.d(" 上传成功 onSuccess name = " + photoName);
                // Chains into the profile update. An upload error only logs, so the avatar stays
                // unchanged.
                updateUserInfo(photoName);
            }

            @Override
            public void onError(String error) {
                Logger.d(" 上传失败 onError ");
            }
        });
    }


}
