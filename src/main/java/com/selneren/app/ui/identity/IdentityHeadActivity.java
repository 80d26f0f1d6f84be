/*
 * Runs the real-person check for the user's avatar. After a permission explanation dialog, the
 * screen refreshes the profile on every resume. The verify button gets a token from the server,
 * opens the face verification SDK with it, reports a pass back, and then hands off to
 * IdentityHeadStatusActivity. A separate path replaces the avatar: photos returned to
 * onActivityResult are compressed, uploaded through OssUtils, and the returned name is saved to
 * the profile with the avatar marked as under review. The myInfo field and the profile cached in
 * Shareds decide whether verification may start.
 */
package com.selneren.app.ui.identity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.alipay.face.api.ZIMCallback;
import com.alipay.face.api.ZIMFacade;
import com.alipay.face.api.ZIMFacadeBuilder;
import com.alipay.face.api.ZIMResponse;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.base.IdentityTokenBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.dialog.IdentityPermissionDialog;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.GlideLoader;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.LoadingDialogUtil;
import com.selneren.app.utils.OssUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SpUtilsTagKey;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.lcw.library.imagepicker.ImagePicker;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import log.Logger;

public class IdentityHeadActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_to_identity_head)
    TextView tvToIdentHead;
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_undate_head)
    TextView tvUndateHead;

    /**
     * The profile the verify button checks. It is read from Shareds in init and replaced by each
     * successful getUserInfo; when it is null, the avatar status check is skipped and verification
     * goes ahead.
     */
    private LoginBean.UserInfoBean myInfo;
    /**
     * Holds the last token response from getToken; only its verfy_token is read.
     */
    private IdentityTokenBean data;//认证所需的
    /**
     * Must match the code checked in onActivityResult; results with any other request code are
     * ignored.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE_MORE = 102;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_identity_head;
    }

    @Override
    protected void init() {
        super.init();

        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        setStatusBarHeight();

        myInfo = Shareds.getInstance().getMyInfo();

        tvToIdentHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click continues only when ClickUtils.isFastClick returns true; the
                // update-avatar button uses the same guard.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                //头像审核中或审核不通过时不能认证
                if (myInfo != null) {
                    // Status 1 (under review) and status 2 (rejected) stop verification with a
                    // message; any other value goes on to getToken.
                    if (myInfo.getAvatar_status() == 1) {
                        ToastUtil.showToast("您的头像正在审核中，请等待人工审核通过后再认证");
                        return;
                    } else if (myInfo.getAvatar_status() == 2) {
                        ToastUtil.showToast("您的头像审核不通过，请重新提交头像再认证");
                        return;
                    }
                }

                getToken();
            }
        });

        toolbar.setNavigationOnClickListener(v -> finish());


        tvUndateHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                getImage();
            }
        });

        // Posting delays the dialog until the view's queue runs, after init has returned, instead
        // of showing it during setup.
        tvToIdentHead.post(() -> {
            showPermissionDialog();
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d(" onActivityResult -->> ");
        // 回调
        if (resultCode == RESULT_OK) {
            // Only RESULT_OK with a non-empty selectItems list goes on; a cancel, a null intent or
            // an empty selection leaves the avatar unchanged.
            if (data == null) {
                return;
            }
            //The paths of the selected files
            ArrayList<String> photos = data.getStringArrayListExtra("selectItems");
            if (photos == null || photos.size() == 0) {
                return;
            } else {
                if (requestCode == REQUEST_CODE_CHOOSE_IMAGE_MORE) {//压缩多张
                    compressImages(photos);
                }
            }
        }
    }

    /**
     * 获取图片
     */
    private void getImage() {
        // The request code given to start is how onActivityResult recognises the returned
        // selection.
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
     * 弹出一个权限说明的对话框
     */
    private void showPermissionDialog() {
        String title = "真人认证权限说明";
        String name = "为完成真人认证并确认头像与本人一致，我们会在您使用认证功能时申请以下权限和信息：";
        String symptom = "1. 摄像头权限\n用于真人认证过程中的人脸核验，以及更新头像时拍摄本人照片。\n\n" +
                "2. 存储/相册权限\n用于从本机选择本人头像照片，并上传用于头像审核和真人认证资料比对。\n\n" +
                "3. 头像与人脸信息\n您当前头像、上传的头像照片及真人核验结果，仅用于判断头像是否为本人、展示真人认证标识、账号安全风控和平台审核。\n\n" +
                "4. 信息保护\n认证信息不会用于与真人认证无关的场景。我们会按照隐私政策采取安全保护措施，法律法规另有规定或监管要求除外。\n\n" +
                "如您拒绝授权，将无法继续完成真人认证；如您同意，请点击\u201c同意并继续\u201d。";

        IdentityPermissionDialog dialog = new IdentityPermissionDialog(this, title, name, symptom);
        dialog.setOnChoiceListener(new IdentityPermissionDialog.OnChoiceListener() {
            @Override
            public void onRefuse() {
                finish();
            }

            // onAgree does nothing here, so agreeing simply leaves the user on this screen, while
            // refusing closes it.
            @Override
            public void onAgree() {

            }
        });
        dialog.show();
    }


    public static void toActivity(Context ctx) {
        ctx.startActivity(new Intent(ctx, IdentityHeadActivity.class));
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume, including after coming back from the chooser or the
        // verification screen, keeps myInfo and the avatar image in step with the server before
        // the next verify click.
        getUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        OkGo.<LzyResponse<LoginBean.UserInfoBean>>post("https://api.app.example/user/my_profile")
                .cacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        // The reply may arrive after the user has left the screen; in that case
                        // nothing is stored or shown.
                        if (mContext == null || isFinishing() || isDestroyed()) {
                            return;
                        }
                        // An empty data field keeps the previous myInfo instead of clearing it;
                        // otherwise both myInfo and the Shareds copy are replaced.
                        if (response.body().data == null) {
                            return;
                        }

                        myInfo = response.body().data;
                        //将用户信息保存
                        Shareds.getInstance().setMyInfo(response.body().data);

                        if (response.body().data != null) {
                            if (ivHead != null) {
                                ImageLoadeUtils.loadCornerImage(mContext, response.body().data.getAvatar(), 8, ivHead);
                            }
                        }
                    }


                    @Override
                    public void onError(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        super.onError(response);
                        Logger.d(" getUserInfo onError  ");
                    }
                });
    }


    /**
     * 获取认证需要东西
     */
    private void getToken() {
        // The loading dialog opened here is closed in the error callback and in the success
        // callback once the activity is still active.
        LoadingDialogUtil.getInstance().showLoadingDialog(mContext, "");
        final String metaInfo = ZIMFacade.getMetaInfos(this.getApplicationContext());

        OkGo.<LzyResponse<IdentityTokenBean>>post("https://api.app.example/auth/aliyun/verfy_token")
                .params("vrfy_type", "2")
                .params("meta_info", metaInfo)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<IdentityTokenBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<IdentityTokenBean>> response) {
                        if (isDestroyed() || isFinishing()) {
                            return;
                        }
                        LoadingDialogUtil.getInstance().closeLoadingDialog();

                        Logger.d("  onSuccess = " + response.toString());
                        if (response.body() != null) {

                            data = response.body().data;
                            // Data with an empty verfy_token starts no verification and shows no
                            // message; only null data shows the failure toast.
                            if (data != null) {
                                String verifyToken = data.getVerfy_token();
                                if (!TextUtils.isEmpty(verifyToken)) {
                                    toIdentity(verifyToken);
                                }
                            } else {
                                ToastUtil.showToast(" 获取token失败! ");
                            }


                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<IdentityTokenBean>> response) {
                        super.onError(response);
                        LoadingDialogUtil.getInstance().closeLoadingDialog();
                        // A MyServerException carries the server's message, which is shown as it
                        // is; any other failure shows a generic toast.
                        if (response != null && response.getException() != null && response.getException() instanceof MyServerException) {
                            ToastUtil.showToast("" + ((MyServerException) response.getException()).getMsg());
                        } else {
                            ToastUtil.showToast(" onError ");
                        }
                        Logger.d("  onError = " + response.getException().getMessage());
                    }
                });

    }


    /**
     * 实名认证
     */
    private void toIdentity(String verifyToken) {
        ToastUtil.showToast("正在打开认证界面，请稍等");
        ZIMFacadeBuilder.create(this)
                .verify(verifyToken, true, null, new ZIMCallback() {
                    @Override
                    public boolean response(ZIMResponse response) {
                        // Only code 1000 counts as a pass and is reported to the server; any other
                        // code just asks the user to retry and keeps this screen open.
                        if (1000 == response.code) {
                            //刷脸成功
                            ToastUtil.showToast("认证通过");
                            // The same verify token is passed on to refreshResult, which sends it
                            // as biz_no.
                            refreshResult(verifyToken);
                        } else {
                            ToastUtil.showToast("认证不通过,请重试");
                        }
                        return true;
                    }
                });
    }


    /**
     * 上传真人认证结果
     */
    private void refreshResult(String bizNo) {

        // Either outcome ends this screen: success opens IdentityHeadStatusActivity with 1 and an
        // error opens it with 2, so the next screen learns from the number whether the report went
        // through.
        OkGo.<LzyResponse>post("https://api.app.example/auth/aliyun/verfy_result")
                .params("vrfy_type", "2")
                .params("biz_no", bizNo)
                .tag(this)
                .execute(new JsonCallback<LzyResponse>() {
                    @Override
                    public void onSuccess(Response<LzyResponse> response) {
                        Logger.d(" refreshResult onSuccess ");
                        IdentityHeadStatusActivity.toActivity(mContext, 1);
                        finish();
                    }

                    @Override
                    public void onError(Response<LzyResponse> response) {
                        super.onError(response);
                        Logger.d(" refreshResult onError ");
                        IdentityHeadStatusActivity.toActivity(mContext, 2);
                        finish();
                    }
                });


    }


    /***
     * 压缩图片
     */
    private void compressImages(List<String> photos) {
        //压缩多张图片
        for (int i = 0; i < photos.size(); i++) {
            // Each chosen path is compressed in its own Luban task, and every successful result
            // goes on to its own upload and profile update.
            Luban.with(this)
                    .load(photos.get(i))
                    .ignoreBy(100)//100K
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String path) {
                            // Returning false, for an empty path or one ending in .gif in any
                            // letter case, keeps that file out of compression.
                            return !TextUtils.isEmpty(path) && !path.toLowerCase().endsWith(".gif");
                        }
                    })
                    .setCompressListener(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 开始压缩
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功
                            if (file == null || !file.exists()) {
                                return;
                            }
                            undateImage(file.getPath());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 当压缩过程出现问题时调用
                            ToastUtil.showToast(new StringBuilder().append("压缩出错").append(e.getMessage()).toString());
                        }
                    }).launch();
        }
    }

    /**
     * 更新头像
     */
    private void undateImage(String path) {
        // OssUtils uploads the file and returns a name on success; that name, not the local path,
        // is what undateHead stores. On upload failure the profile is not changed.
        OssUtils.putOnePhoto(mContext, path, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String name) {
                Logger.d(" 上传成功 onSuccess name = " + name);
                //更新头像
                undateHead(name);
            }

            @Override
            public void onError(String errorMsg) {
                Logger.d(" 上传失败 onError ");
            }
        });

    }

    /**
     * 更新头像
     */
    private void undateHead(final String path) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.app.example/user/profile/modify")
                .params("poster", path)
                .cacheMode(com.lzy.okgo.cache.CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {

                        Logger.d("updateUserInfo --->> ", "onSuccess");
                        if (mContext != null && !mContext.isFinishing() && !mContext.isDestroyed()) {
                            // The stored avatar is the prefix from SpUtilsTagKey.getOssPhotoPath()
                            // plus the uploaded name; for example, prefix "p/" and name "a.jpg"
                            // give "p/a.jpg".
                            final String poster = SpUtilsTagKey.getOssPhotoPath() + path;
                            Logger.d(" undateHead =  " + poster);
                            LoginBean.UserInfoBean userInfo = Shareds.getInstance().getMyInfo();
                            if (userInfo != null) {
                                userInfo.setAvatar(poster);
                                // Only the copy in Shareds gets the new avatar and status 1 here;
                                // the server state is read again by the next getUserInfo.
                                userInfo.setAvatar_status(1);//设置头像审核状态为审核中
                                //将用户信息保存
                                Shareds.getInstance().setMyInfo(userInfo);
                            }

                            // Loading is posted to the UI thread before ivHead is touched.
                            runOnUiThread(() -> {
                                loadAvatar(poster);
                            });

                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                        Logger.d("updateUserInfo --->> ", "onError");
                    }

                    private void loadAvatar(String poster) {
                        ImageLoadeUtils.loadImage(poster, ivHead);
                    }
                });


    }
}
