/*
 * Shows and edits three visibility settings of the signed-in user: a leaderboard flag (charm when
 * gender is 0, rich otherwise), location, and gift wall. initData copies the stored user info from
 * Shareds into the switches. Each switch click reverts the switch's own toggle and calls setShow,
 * which posts the inverted flag to the server. Only a successful reply sets the switch to the new
 * value and writes the updated user back through Shareds, so the switches mirror stored state
 * rather than the raw tap.
 */
package com.selneren.app.ui.me.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.me.SettingShowBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.StatusBarUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import log.Logger;

public class PrivacySettingActivity extends BaseActivity {

    @BindView(R.id.iv_ml_on)
    SwitchCompat ivMLOn;
    @BindView(R.id.iv_location_on)
    SwitchCompat ivLocationOn;
    @BindView(R.id.iv_wall_on)
    SwitchCompat ivWallOn;
    @BindView(R.id.level_name)
    TextView levelName;
    @BindView(R.id.rl_gift_wall)
    View rlGiftWall;
    @BindView(R.id.settings_content)
    View settingsContent;

    /**
     * User info from Shareds, reloaded in initData and on every switch click, then changed and
     * saved again by setShow's success handler.
     */
    private LoginBean.UserInfoBean mData;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void init() {
        super.init();
        StatusBarUtils.setWindowStatusFullWithBlackFont(mContext);
        animateContent();
    }

    @Override
    protected void initData() {
        super.initData();

        mData = Shareds.getInstance().getMyInfo();
        //闪光榜单(只有女生有魅力，男生才有财富)
        if (mData.getGender() == 0) {
            if (mData.getShow_charm() == 1) {
                ivMLOn.setChecked(true);
            } else {
                ivMLOn.setChecked(false);
            }
        } else {
            if (mData.getShow_rich() == 1) {
                ivMLOn.setChecked(true);
            } else {
                ivMLOn.setChecked(false);
            }
            levelName.setText(R.string.privacy_rich_title);
        }
        rlGiftWall.setVisibility(mData.getGender() == 0 ? View.VISIBLE : View.GONE);

        //显示位置
        if (mData.getShow_location() == 1) {
            ivLocationOn.setChecked(true);
        } else {
            ivLocationOn.setChecked(false);
        }

        //礼物墙
        if (mData.getShow_gift() == 1) {
            ivWallOn.setChecked(true);
        } else {
            ivWallOn.setChecked(false);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_ml_on, R.id.iv_wall_on, R.id.iv_location_on})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_ml_on:
                // A click on a SwitchCompat has already flipped it before this handler runs, so
                // toggle() puts it back; the switch changes only when setShow's request succeeds.
                ivMLOn.toggle();
                // When ClickUtils.isFastClick returns false the handler stops here, and the switch
                // keeps its previous state without any request being sent.
                if (!ClickUtils.isFastClick()) return;

                // Reread so the current value passed to setShow matches the stored user info, not
                // the copy loaded in initData.
                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }

                //闪光榜单
                if (mData.getGender() == 0) {
                    // Position 1 covers both leaderboard flags; setShow picks charm or rich using
                    // the same gender test.
                    setShow(1, mData.getShow_charm(), ivMLOn);
                } else {
                    setShow(1, mData.getShow_rich(), ivMLOn);
                }
                break;

            case R.id.iv_wall_on:
                ivWallOn.toggle();
                if (!ClickUtils.isFastClick()) return;

                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }
                //礼物墙
                setShow(0, mData.getShow_gift(), ivWallOn);
                break;

            case R.id.iv_location_on:
                ivLocationOn.toggle();
                if (!ClickUtils.isFastClick()) return;

                mData = Shareds.getInstance().getMyInfo();
                if (mData == null) {
                    return;
                }
                //显示位置
                setShow(2, mData.getShow_location(), ivLocationOn);
                break;
        }
    }

    //position：0礼物，1，魅力财富，2位置显示
    private void setShow(int position, int currentValue, SwitchCompat ivWidget) {
        // position chooses the show_type string sent to the server. Position 1 also depends on
        // mData's gender, and any position other than 0 or 1 is treated as location.
        String param = "";
        if (position == 0) {
            param = "gift"; //礼物墙展示
        } else if (position == 1) {
            if (mData.getGender() == 0) {
                param = "charm";  //魅力展示
            } else {
                param = "rich"; //财富展示
            }
        } else {
            param = "location";   //位置展示
        }

        // The server gets the opposite of the stored flag: currentValue 1 sends op 0, while 0 or
        // any other value sends op 1.
        final int newValue = currentValue == 1 ? 0 : 1;
        OkGo.<LzyResponse<SettingShowBean>>post("https://api.app.example/user/v1_2_7/set/my_show")
                .params("show_type", param)
                .params("op", newValue)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SettingShowBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<SettingShowBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<SettingShowBean>> response) {
                        // The reply may arrive after the user has left the screen; in that case
                        // neither the widget nor the stored info is touched.
                        if (mContext == null || PrivacySettingActivity.this.isFinishing()
                                || PrivacySettingActivity.this.isDestroyed()) {
                            return;
                        }
                        // newValue, not the switch's state at reply time, decides the checked
                        // state, so the UI follows what was sent to the server.
                        if (newValue == 1) {
                            if (ivWidget != null) {
                                ivWidget.setChecked(true);
                            }
                        } else {
                            if (ivWidget != null) {
                                ivWidget.setChecked(false);
                            }
                        }

                        // The same position chosen above picks which flag of mData to update
                        // before the whole object is saved back through Shareds.
                        if (position == 0) {
                            if (mData != null) {
                                mData.setShow_gift(newValue);
                                Shareds.getInstance().setMyInfo(mData);
                            }
                        } else if (position == 1) {
                            if (mData != null) {
                                if (mData.getGender() == 0) {
                                    mData.setShow_charm(newValue);
                                } else {
                                    mData.setShow_rich(newValue);
                                }
                                Shareds.getInstance().setMyInfo(mData);
                            }
                        } else {
                            if (mData != null) {
                                mData.setShow_location(newValue);
                                Shareds.getInstance().setMyInfo(mData);
                            }
                        }

                        Logger.d(" onSuccess -->> ");
                    }
                });
    }

    private void animateContent() {
        // getDimension returns pixels, so the content starts 12dp below its place, fully
        // transparent, then slides up while fading in over 360 ms.
        float offset = getResources().getDimension(R.dimen.dp_12);
        settingsContent.setAlpha(0f);
        settingsContent.setTranslationY(offset);
        settingsContent.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(360)
                .start();
    }
}
