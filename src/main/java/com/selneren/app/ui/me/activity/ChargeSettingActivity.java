/*
 * Lets the user view and change their voice call price per minute, video call price per minute and
 * private message price, and switch voice and video calls on or off. init sends three detail
 * requests to one endpoint that differ only in coin_type (none, 1, 2). Each request fills a pair
 * of parallel lists: picker labels and the option beans behind them. Tapping a price row opens a
 * wheel picker over the labels. The chosen row indexes back into the bean list, and the option's
 * level limit is checked against the user's charm value before the price is posted. Each
 * successful change saves the updated user info to Shareds and refreshes the matching label.
 */
package com.selneren.app.ui.me.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.me.ChargeBean;
import com.selneren.app.bean.me.ChargeSettingBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ToastUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import logging.DebugLog;

/**
 * 收费设置
 */
public class ChargeSettingActivity extends BaseActivity {

    /**
     * Views bound by ButterKnife from activity_charge_setting. The two switch icons show yuying_on
     * when the matching permit equals 1 and yuying_off otherwise.
     */
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_call_on)
    ImageView iv_call_on;
    @BindView(R.id.iv_video_on)
    ImageView iv_video_on;
    @BindView(R.id.tv_call_money)
    TextView tv_call_money; // 语音聊天金额
    @BindView(R.id.tv_private_msg)
    TextView tv_chat_money; // 私信金额
    @BindView(R.id.tv_video_money)
    TextView tv_video_money; // 视频金额

    /**
     * Price rows. Each detail request hides its row when its option list is null or empty or the
     * request fails, and shows the row again once options arrive.
     */
    @BindView(R.id.layout_call_money)
    RelativeLayout rlSoundCallSetting; //音频
    @BindView(R.id.layout_video_money)
    RelativeLayout rlVideoSetting;
    @BindView(R.id.layout_private_msg)
    RelativeLayout rlMsgSetting;

    /**
     * Link label that opens noteUrl in CommonWebViewActivity. Taps are ignored while noteUrl is
     * still empty.
     */
    @BindView(R.id.tv_cost_web)
    TextView tvCostWeb;

    /**
     * Working copy of the user info. Each tap handler reloads it from Shareds before acting, and
     * the request callbacks change it and save it back, so after a successful change it matches
     * Shareds. It is null when no user info is stored, and then isCanSetting returns false.
     */
    private LoginBean.UserInfoBean mData;

    /**
     * callList and callTextList are parallel: text i is the picker label for bean i, because both
     * are rebuilt together from the same response list.
     */
    private ArrayList<ChargeSettingBean> callList = new ArrayList<>();
    private List<String> callTextList = new ArrayList<>();

    /**
     * videoList/videoTextList and msgList/msgTextList are paired the same way for the video and
     * private message options.
     */
    private ArrayList<ChargeSettingBean> videoList = new ArrayList<>();
    private ArrayList<ChargeSettingBean> msgList = new ArrayList<>();
    private List<String> videoTextList = new ArrayList<>();
    private List<String> msgTextList = new ArrayList<>();

    /**
     * Explanation page link. All three detail responses assign it, so whichever arrives last sets
     * the value. It stays null until one of them succeeds.
     */
    private String noteUrl;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_charge_setting;
    }

    /**
     * The three detail requests go out before the null check below, so the option lists load even
     * when no user info is stored. Only the labels and switch icons need mData.
     */
    @Override
    protected void init() {
        user_coin_set_detail();
        user_video_detail();
        user_msg_detail();
        mData = Shareds.getInstance().getMyInfo();
        if (mData == null) {
            return;
        }

        // Only a permit of exactly 1 counts as enabled; 0 or any other value shows the off icon.
        if (mData.getCall_permit() == 1) {
            iv_call_on.setImageResource(R.mipmap.yuying_on);
        } else {
            iv_call_on.setImageResource(R.mipmap.yuying_off);
        }

        if (mData.getVideo_permit() == 1) {
            iv_video_on.setImageResource(R.mipmap.yuying_on);
        } else {
            iv_video_on.setImageResource(R.mipmap.yuying_off);
        }

        // Labels append a unit to the stored setting string: coins per message for chat, coins per
        // minute for calls. For example, a video setting of "30" shows as 30欢币/分钟.
        tv_chat_money.setText(mData.getChat_coin_setting() + "欢币/条");

        tv_call_money.setText(mData.getCoin_setting() + "欢币/分钟");
        tv_video_money.setText(mData.getVideo_coin_setting() + "欢币/分钟");
    }

    /**
     * Parses the stored charm value as an integer and returns true when it is at least level.
     * Missing user info or an empty charm string gives false. Example: charm "120" allows an
     * option with level limit 100 but refuses one with 150.
     */
    public boolean isCanSetting(int level) {
        if (mData == null) {
            return false;
        }
        if (TextUtils.isEmpty(mData.getCharm_value())) {
            return false;
        }
        int charm = Integer.valueOf(mData.getCharm_value());
        return charm >= level;
    }

    /**
     * Posts the voice call price without a coin_type. mData, the Shareds copy and the label change
     * only in onSuccess, so a failed request leaves the old price on screen. onError only runs
     * JsonCallback's default handling.
     */
    private void coinSetMy(final String coin) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/coin/set_my")
                .tag(mContext)
                .params("my_coin_set", coin)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        mData.setCoin_setting(coin);
                        Shareds.getInstance().setMyInfo(mData);
                        tv_call_money.setText(coin + "欢币/分钟");
                        ToastUtil.showToast("保存成功");
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same endpoint as coinSetMy but with coin_type "2", for the private message price. On success
     * the chat setting, the saved user info and the per-message label are updated together.
     */
    private void coinSetPrivateMsg(final String coin) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/coin/set_my")
                .tag(mContext)
                .params("my_coin_set", coin)
                .params("coin_type", "2")
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        mData.setChat_coin_setting(coin);
                        Shareds.getInstance().setMyInfo(mData);
                        tv_chat_money.setText(coin + "欢币/条");
                        ToastUtil.showToast("保存成功");
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Same endpoint with coin_type 1, for the video price per minute. The video setting and its
     * label change only after the server accepts it.
     */
    private void coinSetVideo(final String coin) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/coin/set_my")
                .tag(mContext)
                .params("my_coin_set", coin)
                .params("coin_type", 1)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        mData.setVideo_coin_setting(coin);
                        Shareds.getInstance().setMyInfo(mData);
                        tv_video_money.setText(coin + "欢币/分钟");
                        ToastUtil.showToast("保存成功");
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Each branch except back and the link reloads mData from Shareds first, so it acts on the
     * latest saved state rather than the copy taken in init.
     */
    @OnClick({R.id.iv_back, R.id.layout_call, R.id.layout_video,
            R.id.layout_call_money,
            R.id.layout_video_money, R.id.layout_private_msg,
            R.id.tv_cost_web})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_call:
                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }

                // Sends the opposite of the current state: 0 when calls are enabled, 1 otherwise.
                // The icon changes only in the request's success callback, so the switch keeps its
                // old look if the request fails.
                if (mData.getCall_permit() == 1) {
                    user_call_permit(0);
                } else {
                    user_call_permit(1);
                }
                break;

            case R.id.layout_video:
                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }
                if (mData.getVideo_permit() == 1) {
                    user_video_permit(0);
                } else {
                    user_video_permit(1);
                }
                break;

            case R.id.layout_call_money:
                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }
                // The voice price picker opens only while voice calls are enabled. With any other
                // permit value the tap does nothing and shows no message.
                if (mData.getCall_permit() != 1) {
                    return;
                }
                selectCall();
                break;

            case R.id.layout_video_money:
                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }
                // The video price picker is gated the same way by the video permit.
                if (mData.getVideo_permit() != 1) {
                    return;
                }
                selectVideo();
                break;

            // The private message price has no permit gate; it only needs stored user info.
            case R.id.layout_private_msg:
                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }
                selectMsg();
                break;

            case R.id.tv_cost_web:
                // The page opens only when ClickUtils.isFastClick returns true and a detail
                // response has already supplied noteUrl.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                if (TextUtils.isEmpty(noteUrl)) return;
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("url", noteUrl);
                intent.putExtra("title", "收费设置说明");
                startActivity(intent);
                break;
        }
    }

    /**
     * Builds a new single-column wheel picker on every tap and fills it with callTextList. In the
     * listener, options1 is the chosen row, used directly as an index into callList because both
     * lists are built in the same order.
     */
    private void selectCall() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Bounds-checks the index against callList, which is empty until a voice detail
                // response has filled it. With an empty list any selection returns here and
                // nothing is posted.
                if (options1 >= callList.size()) return;
                int levelLimit = callList.get(options1).getLevel_limit();
                // The user's charm value must reach the option's level limit. Otherwise a toast
                // names the required charm value and no request is sent. For example, level limit
                // 200 with charm 150 shows the toast.
                if (isCanSetting(levelLimit)) {
                    coinSetMy(callList.get(options1).getCoin() + "");
                } else {
                    ToastUtil.showToast("魅力值不足，魅力值" + levelLimit + "以上可设置该金额");
                }
            }
        })
                .setItemVisibleCount(5)
                .setContentTextSize(21)
                .setLineSpacingMultiplier(3.0F)
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorCenter(Color.parseColor("#474747"))
                .setTextColorOut(Color.parseColor("#A3A2A6")) // unSelected color
                .setTitleBgColor(Color.parseColor("#ffffff")) // 标题栏背景色
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setCyclic(false, false, false)
                .setTextXOffset(0, 0, 0)
                .build();
        // The labels are given after build, so the picker shows callTextList as it stands when the
        // row is tapped.
        pvNoLinkOptions.setPicker(callTextList);
        pvNoLinkOptions.show();
    }

    /**
     * Same flow as selectCall, over videoList and videoTextList, posting the chosen coin through
     * coinSetVideo.
     */
    private void selectVideo() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 >= videoList.size()) return;
                int levelLimit = videoList.get(options1).getLevel_limit();

                if (isCanSetting(levelLimit)) {
                    coinSetVideo(videoList.get(options1).getCoin() + "");
                } else {
                    ToastUtil.showToast("魅力值不足，魅力值" + levelLimit + "以上可设置该金额");
                }
            }
        })
                .setItemVisibleCount(5)
                .setContentTextSize(21)
                .setLineSpacingMultiplier(3.0F)
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorCenter(Color.parseColor("#474747"))
                .setTextColorOut(Color.parseColor("#A3A2A6")) // unSelected color
                .setTitleBgColor(Color.parseColor("#ffffff")) // 标题栏背景色
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setCyclic(false, false, false)
                .setTextXOffset(0, 0, 0)
                .build();
        pvNoLinkOptions.setPicker(videoTextList);
        pvNoLinkOptions.show();
    }

    /**
     * Same flow over msgList and msgTextList, posting the chosen coin through coinSetPrivateMsg.
     */
    private void selectMsg() {
        OptionsPickerView pvNoLinkOptions = new OptionsPickerBuilder(mContext, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (options1 >= msgList.size()) return;
                int levelLimit = msgList.get(options1).getLevel_limit();

                if (isCanSetting(levelLimit)) {
                    coinSetPrivateMsg(msgList.get(options1).getCoin() + "");
                } else {
                    ToastUtil.showToast("魅力值不足，魅力值" + levelLimit + "以上可设置该金额");
                }
            }
        })
                .setItemVisibleCount(5)
                .setContentTextSize(21)
                .setLineSpacingMultiplier(3.0F)
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorCenter(Color.parseColor("#474747"))
                .setTextColorOut(Color.parseColor("#A3A2A6")) // unSelected color
                .setTitleBgColor(Color.parseColor("#ffffff")) // 标题栏背景色
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setSubCalSize(16)
                .setCyclic(false, false, false)
                .setTextXOffset(0, 0, 0)
                .build();
        pvNoLinkOptions.setPicker(msgTextList);
        pvNoLinkOptions.show();
    }

    /**
     * Sends op as chosen in onClick (1 to enable, 0 to disable voice calls). On success it sets
     * the icon from op, stores op in mData and saves mData to Shareds. On failure nothing local
     * changes.
     */
    private void user_call_permit(final int op) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/call_permit")
                .params("op", op)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        if (op == 1) {
                            iv_call_on.setImageResource(R.mipmap.yuying_on);
                        } else {
                            iv_call_on.setImageResource(R.mipmap.yuying_off);
                        }
                        mData.setCall_permit(op);
                        Shareds.getInstance().setMyInfo(mData);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Video counterpart of user_call_permit, with the same rule: op 1 shows yuying_on, and
     * anything else shows yuying_off.
     */
    private void user_video_permit(final int op) {
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/video_permit")
                .params("op", op)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        if (op == 1) {
                            iv_video_on.setImageResource(R.mipmap.yuying_on);
                        } else {
                            iv_video_on.setImageResource(R.mipmap.yuying_off);
                        }
                        mData.setVideo_permit(op);
                        Shareds.getInstance().setMyInfo(mData);
                    }

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads the voice price options. With FIRST_CACHE_THEN_REQUEST, OkGo first passes any cached
     * response to onCacheSuccess and then the network response to onSuccess, so this handler can
     * run twice for one request.
     */
    private void user_coin_set_detail() {
        OkGo.<LzyResponse<ChargeBean>>post("https://api.service.example/user/v1_1_8/coin/set_detail")
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<ChargeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ChargeBean>> response) {
                        // A response can arrive after the activity has started closing. In that
                        // case the views are left alone.
                        if (isFinishing() || isDestroyed() || mContext == null) return;
                        // A response without data leaves the current lists, noteUrl and row
                        // visibility unchanged.
                        if (response == null || response.body().data == null) return;

                        noteUrl = response.body().data.getSetting_link();

                        // An empty or missing list hides the row and returns before the lists are
                        // cleared, so options filled from an earlier cached pass stay in memory
                        // while the row is hidden.
                        if (response.body().data.getList() == null ||
                                response.body().data.getList().size() == 0) {
                            rlSoundCallSetting.setVisibility(View.GONE);
                            return;
                        }
                        rlSoundCallSetting.setVisibility(View.VISIBLE);

                        // cached and network results both arrive here
                        callTextList.clear();
                        // Both lists are emptied before refilling, so a network pass replaces the
                        // cached options instead of appending after them, and the picker shows
                        // each option once.
                        callList.clear();
                        // Labels are added in response order and callList is then filled from the
                        // same list, so picker row i always matches callList.get(i).
                        for (ChargeSettingBean bean : response.body().data.getList()) {
                            callTextList.add(bean.getText());
                        }
                        callList.addAll(response.body().data.getList());
                    }

                    // Sends the cached response through the same checks and list rebuilding as a
                    // network response.
                    @Override
                    public void onCacheSuccess(
                            Response<LzyResponse<ChargeBean>> response) {
                        onSuccess(response);
                    }

                    // After JsonCallback's default error handling, hides the row if the activity
                    // is still alive, even when a cached response had already shown it.
                    @Override
                    public void onError(Response<LzyResponse<ChargeBean>> response) {
                        super.onError(response);
                        if (isFinishing() || isDestroyed() || mContext == null) return;
                        rlSoundCallSetting.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same as user_coin_set_detail with coin_type 1. It fills videoList and videoTextList and
     * controls the video price row.
     */
    private void user_video_detail() {
        OkGo.<LzyResponse<ChargeBean>>post("https://api.service.example/user/v1_1_8/coin/set_detail")
                .params("coin_type", 1)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<ChargeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ChargeBean>> response) {
                        if (isFinishing() || isDestroyed() || mContext == null) return;
                        if (response == null || response.body().data == null) return;
                        // Overwrites any noteUrl already set by the other two detail responses.
                        noteUrl = response.body().data.getSetting_link();

                        if (response.body().data.getList() == null ||
                                response.body().data.getList().size() == 0) {
                            rlVideoSetting.setVisibility(View.GONE);
                            return;
                        }
                        rlVideoSetting.setVisibility(View.VISIBLE);

                        // Clearing both video lists before refilling keeps them the same length
                        // and order across the cached and network passes.
                        videoTextList.clear();
                        videoList.clear();
                        for (ChargeSettingBean bean : response.body().data.getList()) {
                            videoTextList.add(bean.getText());
                        }
                        videoList.addAll(response.body().data.getList());
                    }

                    @Override
                    public void onCacheSuccess(
                            Response<LzyResponse<ChargeBean>> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<ChargeBean>> response) {
                        super.onError(response);
                        if (isFinishing() || isDestroyed() || mContext == null) return;
                        rlVideoSetting.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Same as user_coin_set_detail with coin_type 2. It fills msgList and msgTextList and controls
     * the private message price row.
     */
    private void user_msg_detail() {
        OkGo.<LzyResponse<ChargeBean>>post("https://api.service.example/user/v1_1_8/coin/set_detail")
                .params("coin_type", 2)
                .cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<ChargeBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ChargeBean>> response) {
                        // Logs every call, cached or network, before the lifecycle check.
                        DebugLog.d(" onSuccess ");
                        if (isFinishing() || isDestroyed() || mContext == null) return;
                        if (response == null || response.body().data == null) return;
                        noteUrl = response.body().data.getSetting_link();

                        if (response.body().data.getList() == null ||
                                response.body().data.getList().size() == 0) {
                            rlMsgSetting.setVisibility(View.GONE);
                            return;
                        }
                        rlMsgSetting.setVisibility(View.VISIBLE);
                        // Both message lists are cleared and rebuilt from one response, keeping
                        // picker rows aligned with msgList.
                        msgTextList.clear();
                        msgList.clear();
                        for (ChargeSettingBean bean : response.body().data.getList()) {
                            msgTextList.add(bean.getText());
                        }
                        msgList.addAll(response.body().data.getList());
                    }

                    @Override
                    public void onCacheSuccess(
                            Response<LzyResponse<ChargeBean>> response) {
                        onSuccess(response);
                    }

                    @Override
                    public void onError(Response<LzyResponse<ChargeBean>> response) {
                        super.onError(response);
                        // Logs the request's exception message before checking whether the
                        // activity is still alive.
                        DebugLog.d(" onError " + response.getException().getMessage());
                        if (isFinishing() || isDestroyed() || mContext == null) return;
                        // On failure the private message row is hidden, whatever a cached pass had
                        // shown earlier.
                        rlMsgSetting.setVisibility(View.GONE);
                    }
                });
    }
}
