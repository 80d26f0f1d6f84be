/*
 * Lets the user change their avatar and nickname. init fills both from the stored profile and
 * wires the buttons. The head row opens a single-image picker, and its result comes back through
 * onActivityResult. The save button posts the trimmed nickname and closes the page on success. The
 * avatar is only previewed here and handed on as a sticky event, so the nickname request is the
 * only network call this class makes.
 */
package com.selneren.app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.lcw.library.imagepicker.ImagePicker;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.CompressHeadEvent;
import com.selneren.app.utils.GlideLoader;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StatusBarUtils;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * The profile editing page: a picked avatar goes out as CompressHeadEvent, which MyFragment
 * compresses, uploads and saves; the nickname is saved here through /user/profile/modify.
 */
public class UserEditInfoActivity extends BaseActivity {

    /**
     * Ties the picker's result to onActivityResult; results under any other code are ignored
     * there.
     */
    private static final int REQUEST_CODE_CHOOSE_HEAD = 102;
    private ImageView ivHead;

    /**
     * No extras are passed, since everything the page shows comes from the stored profile.
     */
    public static void toActivity(Context context) {
        context.startActivity(new Intent(context, UserEditInfoActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_edit_info;
    }

    @Override
    protected void init() {
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ivHead = findViewById(R.id.iv_head);
        EditText edName = findViewById(R.id.ed_name);
        // With no stored profile, the avatar and name stay as the layout leaves them, and saving
        // still works from whatever is typed.
        LoginBean.UserInfoBean info = Shareds.getInstance().getMyInfo();
        if (info != null) {
            ImageLoadeUtils.loadOvalImage(mContext, info.getAvatar(), ivHead);
            edName.setText(info.getNick_name());
        }
        // The picker allows one image or a camera shot, and no video. The chosen paths come back
        // under the selectItems extra that onActivityResult reads.
        findViewById(R.id.ll_head).setOnClickListener(v -> ImagePicker.getInstance()
                .setTitle("图片")
                .showCamera(true)
                .showImage(true)
                .showVideo(false)
                .setSingleType(true)
                .setMaxCount(1)
                .setShowOriginal(false)
                .setImageLoader(new GlideLoader())
                .start(mContext, REQUEST_CODE_CHOOSE_HEAD));
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            // The text is trimmed, so a name of only spaces counts as empty and is refused with a
            // toast before any request is made.
            String name = edName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                ToastUtil.showToast("请输入昵称");
                return;
            }
            // The request is tagged with this activity. The response body is never read: success
            // alone shows the toast and closes the page.
            OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/profile/modify")
                    .params("nick_name", name)
                    .cacheMode(CacheMode.NO_CACHE)
                    .tag(this)
                    .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                        @Override
                        public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                            ToastUtil.showToast("保存成功");
                            finish();
                        }
                    });
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of other requests, cancelled picks and intents without data are all dropped
        // here.
        if (requestCode != REQUEST_CODE_CHOOSE_HEAD || resultCode != RESULT_OK || data == null) {
            return;
        }
        ArrayList<String> photos = data.getStringArrayListExtra("selectItems");
        if (photos == null || photos.isEmpty()) {
            return;
        }
        // The first path is previewed at once. postSticky keeps the event for subscribers that
        // register after this point, so the list still reaches them if this page has already
        // closed.
        ImageLoadeUtils.loadOvalImage(mContext, photos.get(0), ivHead);
        EventBus.getDefault().postSticky(new CompressHeadEvent(photos));
    }
}
