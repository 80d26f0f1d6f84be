/*
 * Shows one user's profile by id and offers a video call, a message and follow or unfollow. init
 * reads the id and hides the bottom bar on the user's own page. It then wires the buttons and
 * loads the profile. The reply stores mData and binds the views. follow needs mData and sends the
 * opposite of the current state; on success it updates mData and the button locally without
 * reloading. Pull-to-refresh loads the profile again.
 */
package com.selneren.app.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.ChatAccostBean;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.home.UserDetailsBean;
import com.selneren.app.callback.CallBack;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.databinding.ActivityUserDetailCenterBinding;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UserInfoFormatUtils;
import com.selneren.app.utils.UserUtilKt;

/**
 * A user's profile page, opened with the user's id: video call, message and follow; one's own page has none of them.
 */
public class UserDetailNewActivity extends BaseActivity<ActivityUserDetailCenterBinding> {

    /**
     * 0 when the extra is missing.
     */
    private int userId;
    /**
     * Null until the first reply, so follow ignores taps until then.
     */
    private UserDetailsBean mData;

    public static void toActivity(Context context, int userId) {
        context.startActivity(new Intent(context, UserDetailNewActivity.class).putExtra("user_id", userId));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_detail_center;
    }

    @Override
    protected void init() {
        userId = getIntent().getIntExtra("user_id", 0);
        bind.idCode.setText("ID:" + userId);
        // The call, message and follow controls sit in this bar, so the own page shows none of
        // them.
        bind.clBottom.setVisibility(UserUtilKt.isSelf(userId) ? View.GONE : View.VISIBLE);
        bind.flVideo.setOnClickListener(v -> RouterUtilKt.navCallVideo(mContext, userId));
        // Opens the chat with the returned im_account; a null reply leaves the page as it is.
        bind.viewMsg.setOnClickListener(v -> RouterUtilKt.startAccostChat(mContext, userId, new CallBack<ChatAccostBean>() {
            @Override
            public void onSuccess(ChatAccostBean data) {
                if (data != null) {
                    RouterUtilKt.navChat(mContext, data.getIm_account());
                }
            }
        }));
        bind.tvAttention.setOnClickListener(v -> follow());
        bind.refreshLayout.setOnRefreshListener(layout -> getUserInfo());
        // The initial load; a pull-down calls the same method.
        getUserInfo();
    }

    private void getUserInfo() {
        OkGo.<LzyResponse<UserDetailsBean>>post("https://api.service.example/user/profile")
                .params("profile_user_id", userId)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<UserDetailsBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<UserDetailsBean>> response) {
                        // The reply may arrive after the page closed, so binding is skipped.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Stops the spinner before the data check, so it also stops on a null
                        // reply.
                        bind.refreshLayout.finishRefresh();
                        if (response.body().data != null) {
                            mData = response.body().data;
                            showUser();
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<UserDetailsBean>> response) {
                        super.onError(response);
                        // Only isDestroyed is checked here, unlike onSuccess, which also checks
                        // isFinishing.
                        if (!isDestroyed()) {
                            bind.refreshLayout.finishRefresh();
                        }
                    }
                });
    }

    private void showUser() {
        ImageLoadeUtils.loadImage(mData.getAvatar(), bind.ivAvatar);
        bind.tvUsername.setText(mData.getNick_name());
        UserInfoFormatUtils.bindLegacySexAge(mContext, bind.tvSex, mData.getGender(), mData.getAge());
        // The level is shown with a "Lv" prefix, e.g. 5 shows "Lv5".
        bind.tvLevel.setText("Lv" + mData.getLevel());
        bind.tvSign.setText(mData.getSelf_intro());
        // Only status 1 shows the online dot.
        bind.ivOnline.setVisibility(mData.getOnline_status() == 1 ? View.VISIBLE : View.GONE);
        showFollow();
    }

    private void showFollow() {
        // Only 1 counts as followed; any other value shows the follow prompt.
        if (mData.getIs_followed() == 1) {
            bind.tvAttention.setText("已关注");
            bind.tvAttention.setTextColor(Color.parseColor("#D1D1D1"));
        } else {
            bind.tvAttention.setText("+关注");
            bind.tvAttention.setTextColor(Color.parseColor("#FF7D9F"));
        }
    }

    /** Follows or unfollows as DynamicPresenter does: /user/follow with op 1 or 0. */
    private void follow() {
        if (mData == null) {
            return;
        }
        // Sends the opposite state: followed (1) sends 0, anything else sends 1.
        int op = mData.getIs_followed() == 1 ? 0 : 1;
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/follow")
                .params("profile_user_id", userId)
                .params("op", op)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        // Skips the update when the page closed during the request.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // Storing op makes the next tap send the reverse: from 0, op 1 is sent and
                        // stored, so the next tap sends 0.
                        mData.setIs_followed(op);
                        showFollow();
                        // The toast follows the sent op, not a value read back from the server.
                        ToastUtil.showToast(op == 1 ? "关注成功" : "取消关注成功");
                    }
                });
    }
}
