/*
 * Shows the user's automatic greeting settings. It posts to the set_info endpoint, keeps the
 * returned SayHelloBean, and renders a title, a subtitle and a count badge for each of the text,
 * voice, picture and video greetings. Tapping a row opens the matching editor with the current
 * bean in a Bundle. The screen is registered on EventBus from init until onDestroy and fetches
 * again on each SAY_HELLO_INFO_UPDATE event. A tips popup that cannot be dismissed is shown until
 * the user agrees; disagreeing closes the screen.
 */
package com.selneren.app.ui.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.coorchice.library.SuperTextView;
import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.base.MessageEventBus;
import com.selneren.app.bean.base.httpbean.SayHelloBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.popwindow.PopupTips;
import com.selneren.app.utils.Shareds;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

public class SayHelloSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_sub_title)
    TextView tv_sub_title;
    @BindView(R.id.stv_hello_text)
    SuperTextView stv_hello_text;
    @BindView(R.id.stv_hello_voice)
    SuperTextView stv_hello_voice;
    @BindView(R.id.stv_hello_video)
    SuperTextView stv_hello_video;
    @BindView(R.id.stv_hello_picture)
    SuperTextView stv_hello_picture;
    /**
     * The last settings returned by the server; null until the first successful response, and
     * passed to every editor.
     */
    private SayHelloBean sayHelloBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_say_hello_setting;
    }

    @Override
    protected void init() {
        super.init();
        // Registered here and unregistered in onDestroy, so eventBus receives update events only
        // while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        super.initData();
        getSettingInfo();
    }

    /**
     * NO_CACHE makes every call reflect the server state; the activity tag lets OkGo find or
     * cancel these requests by tag.
     */
    private void getSettingInfo() {
        OkGo.<LzyResponse<SayHelloBean>>post("https://api.service.example/message/v1_1_2/auto_msg/set_info")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<SayHelloBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<SayHelloBean>> response) {
                        // Every success replaces the bean and redraws the view, including
                        // refreshes triggered by events.
                        sayHelloBean = response.body().data;
                        initView();
                        Logger.i("AUTO_MSG_INFO_URL", response.body());
                    }

                    @Override
                    public void onError(Response<LzyResponse<SayHelloBean>> response) {
                        super.onError(response);
                    }

                });
    }

    private void initView() {
        if (sayHelloBean == null) {
            return;
        }
        // The key is "SayHello" plus the user id, and agree() stores the id itself. For user 1234,
        // key SayHello1234 must hold 1234. A missing key decodes as 0, so the popup returns on
        // each redraw until the user agrees.
        if (MMKV.defaultMMKV().decodeInt("SayHello" + Shareds.getInstance().getMyInfo().getUser_id()) != Shareds.getInstance().getMyInfo().getUser_id()) {
            first();
        }
        tv_title.setText(sayHelloBean.getIntro_title());
        tv_sub_title.setText(sayHelloBean.getIntro_desc());
        // Each getMsg_* group is dereferenced without a null check, so the bean must carry all
        // four.
        updateStatus(stv_hello_text, sayHelloBean.getMsg_text().getMsg_num());
        updateStatus(stv_hello_voice, sayHelloBean.getMsg_voice().getMsg_num());
        updateStatus(stv_hello_picture, sayHelloBean.getMsg_image().getMsg_num());
        updateStatus(stv_hello_video, sayHelloBean.getMsg_video().getMsg_num());
    }

    /**
     * A positive count shows "N 条" in the main colour on the set background at 52dp wide. Zero or
     * a negative count shows the not-set string in grey at 60dp. Height 28dp and text size 13 are
     * the same for both.
     */
    private void updateStatus(SuperTextView superTextView, int setCount) {
        boolean hasSetting = setCount > 0;
        superTextView.setText(hasSetting ? setCount + " 条" : getString(R.string.no_setting_d_tips));
        superTextView.setWidth(SizeUtils.dp2px(hasSetting ? 52 : 60));
        superTextView.setHeight(SizeUtils.dp2px(28));
        superTextView.setTextSize(13);
        superTextView.setTextColor(ContextCompat.getColor(mContext, hasSetting ? R.color.colorMain : R.color.color_999999));
        superTextView.setBackground(ContextCompat.getDrawable(mContext, hasSetting ? R.drawable.bg_say_hello_status_set : R.drawable.bg_say_hello_status_unset));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(MessageEventBus bus) {
        // Events with any other tag are ignored.
        if ("SAY_HELLO_INFO_UPDATE".equals(bus.getTag())) {
            getSettingInfo();
            Logger.i("SAY_HELLO_INFO_UPDATE", "SAY_HELLO_INFO_UPDATE");
        }
    }

    @OnClick({R.id.rrl_text, R.id.rrl_voice, R.id.rrl_pic, R.id.iv_back,R.id.rrl_video})
    @Override
    public void onClick(View view) {
        // The bundle is built for every click, back included, and holds the bean as it is now:
        // still null if the first fetch has not succeeded.
        Bundle bundle = new Bundle();
        bundle.putSerializable("sayHelloBean", sayHelloBean);

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rrl_text:
                ActivityUtils.startActivity(bundle, EditTextSHActivity.class);
                break;
            case R.id.rrl_voice:
                ActivityUtils.startActivity(bundle, AutoWaySettingActivity.class);
                break;
            case R.id.rrl_pic:
               ActivityUtils.startActivity(bundle, HelloImageActivity.class);
               break;
            case R.id.rrl_video:
                ActivityUtils.startActivity(bundle, EditVideoSHActivity.class);
                break;
        }
    }
    /**
     * Back and outside touches cannot close the popup, so the user must choose agree or disagree.
     */
    private void first() {
        new XPopup.Builder(SayHelloSettingActivity.this)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(new PopupTips(SayHelloSettingActivity.this, "", "", new PopupTips.PopupTipsListener() {
                    @Override
                    public void agree() {
                        MMKV.defaultMMKV().encode("SayHello" + Shareds.getInstance().getMyInfo().getUser_id(), Shareds.getInstance().getMyInfo().getUser_id());
                    }

                    @Override
                    public void disagree() {
                        finish();
                    }
                })).show();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
