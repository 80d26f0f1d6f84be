/*
 * Runs the "all" home tab. On init it registers for EventBus events, builds a one-tab pager with
 * its indicator, and starts independent OkGo requests for the pop details, the recommended hosts,
 * the global popup queue, the top entrance grid, the wall carousel and the ad banner. Global
 * popups are shown one at a time: each ShowDialogEvent takes the next entry of mDialogList through
 * dialogIndex, and most dialogs in that queue post the next ShowDialogEvent when they close or
 * when their detail request fails. The activity popup first waits out a Handler countdown that
 * stops while the fragment is paused or hidden. Entrance items open pages or the welfare dialog,
 * or start voice and video calls, which either match through the server or open a heart call
 * depending on the stored gender.
 */
package com.selneren.app.ui.home.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.accost.ManAccostShowBean;
import com.selneren.app.bean.dynamic.WallBean;
import com.selneren.app.bean.guide.AllDialogBean;
import com.selneren.app.bean.guide.AllDialogDetailBean;
import com.selneren.app.bean.guide.DialogAuchorInviteBean;
import com.selneren.app.bean.guide.DialogGuideNewBean;
import com.selneren.app.bean.guide.DialogGuildBean;
import com.selneren.app.bean.guide.DialogMoonActionBean;
import com.selneren.app.bean.guide.DialogNewCallDetailBean;
import com.selneren.app.bean.guide.DialogNewRechargeBean;
import com.selneren.app.bean.guide.DialogProhibitUserBean;
import com.selneren.app.bean.home.ActionBean;
import com.selneren.app.bean.home.BannerBean;
import com.selneren.app.bean.home.HomeTopEntranceBean;
import com.selneren.app.bean.home.HomeTopTabBean;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.bean.home.VoicePopDetailBean;
import com.selneren.app.bean.home.WelfareBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.me.CancelBean;
import com.selneren.app.bean.message.CallBean;
import com.selneren.app.bean.message.MsgTopBean;
import com.selneren.app.bean.message.MsgTopEvent;
import com.selneren.app.bean.message.NotifyRemindBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.callback.MyServerException;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.dialog.AuchorInviteDialog;
import com.selneren.app.dialog.FastMatchCardDialog;
import com.selneren.app.dialog.FastMatchLevelDialog;
import com.selneren.app.dialog.FastMatchNoteDialog;
import com.selneren.app.dialog.FastMatchPhoneDialog;
import com.selneren.app.dialog.GuideCompleteIdentityDialog;
import com.selneren.app.dialog.GuideCompletePhotoDialog;
import com.selneren.app.dialog.IdentifyGuideDialog;
import com.selneren.app.dialog.ManAccostDialog;
import com.selneren.app.dialog.MoonActionDialog;
import com.selneren.app.dialog.NewUserFreeCouponsDialog;
import com.selneren.app.dialog.NewUserPayFirstDialog;
import com.selneren.app.dialog.OldUserDiscountDialog;
import com.selneren.app.dialog.SearchDialog;
import com.selneren.app.dialog.UpdateGuildDialog;
import com.selneren.app.dialog.WelfareDialog;
import com.selneren.app.dialog.YouthModeDialog;
import com.selneren.app.dialog.AccostDialog;
import com.selneren.app.dialog.CommonDialog;
import com.selneren.app.dialog.ProhibitUserDialog;
import com.selneren.app.dialog.tree.TreeActionDialog;
import com.selneren.app.dialog.userGuide.GuideWomanUserDialog;
import com.selneren.app.event.AppConfigEvent;
import com.selneren.app.event.BannerActionEvent;
import com.selneren.app.event.ShowDialogEvent;
import com.selneren.app.event.TaskActionEvent;
import com.selneren.app.ui.dynamic.adapter.WallBannerAdapter;
import com.selneren.app.ui.fastMatch.FastMatchActivity;
import com.selneren.app.ui.fastMatch.CallStore;
import com.selneren.app.ui.fllowCall.FllowHeartCallActivity;
import com.selneren.app.ui.home.RankingListActivity;
import com.selneren.app.ui.home.UserEditInfoActivity;
import com.selneren.app.ui.home.VideoCallRankingActivity;
import com.selneren.app.ui.home.adapter.BannerAdapter;
import com.selneren.app.ui.home.adapter.HomeEntryTabAdapter;
import com.selneren.app.ui.home.adapter.HomeTabAdapter;
import com.selneren.app.ui.main.MainActivity;
import com.selneren.app.ui.message.activity.ChatActivity;
import com.selneren.app.ui.redPack.EveryRedPackActivity;
import com.selneren.app.ui.safety.SafetyCenterActivity;
import com.selneren.app.ui.vip.VipActivity;
import com.selneren.app.ui.web.CommonWebViewActivity;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.CommonNavigatorUtil;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.MsgHelper;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.ShowDialogHelper;
import com.selneren.app.utils.SpUtils;
import com.selneren.app.utils.StringUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.selneren.app.view.recyclerview.GridSpacingItemDecoration;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import listener.CheckStateCallback;
import listener.DialogDismissListener;
import callback.OpenCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

import com.lzy.okgo.cache.CacheMode;

import app.network.AppPrefs;

import java.util.function.Consumer;

/**
 * @desc 首页-全部
 */
public class HomeAllFragment extends BaseFragment {

    /**
     * Pages come from HomeTabAdapter; init sets the offscreen limit to the page count, so every
     * page stays alive once it has been created.
     */
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Ad banner; getBanner hides it first and shows it again only after the server returns a
     * non-empty list.
     */
    @BindView(R.id.ad_banner)
    Banner mADBanner;

    /**
     * Wall carousel filled by initWall; it is hidden when the response has no entries.
     */
    @BindView(R.id.dy_banner)
    Banner mDyBanner;

    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;

    /**
     * Grid of top entrance items; its layout manager, spacing and adapter are installed by the
     * first call to initTopEntranceView.
     */
    @BindView(R.id.rv_top_list)
    RecyclerView rvTopList;

    /**
     * Unread-message strip; onMsgEvent shows it while MsgHelper.mList has entries, and tapping it
     * opens a chat with the first entry.
     */
    @BindView(R.id.cl_mt_note)
    ConstraintLayout clMtNote;

    @BindView(R.id.iv_mt_head)
    ImageView ivMtHead;

    @BindView(R.id.tv_mt_nick_name)
    TextView tvMtNickName;

    @BindView(R.id.tv_mt_total)
    TextView tvMtTotal;

    /**
     * Filled by getUserInfo with a three-part span in which the pending coin amount is colored.
     */
    @BindView(R.id.home_rui)
    TextView homeRui;

    /**
     * Shown by getUserInfo when coins are pending; iv_close hides it and stores the current
     * StringUtils.formatTime() value, which keeps it hidden while that value stays the same.
     */
    @BindView(R.id.card_view)
    CardView mCardView;

    /**
     * Set to GONE by initTopEntranceView and on every page selection; tapping it requests welfare
     * info through showWelfareDialog.
     */
    @BindView(R.id.iv_free_call)
    ImageView iv_free_call;

    /**
     * Created in init with the child fragment manager, so its pages are owned by this fragment and
     * not by the activity.
     */
    private HomeTabAdapter mHomePageAdapter;

    /**
     * Built with Collections.singletonList, so it is fixed at one title and cannot be added to;
     * the indicator and the page listener both work from it.
     */
    private List<String> mTitle;

    /**
     * Set once in init: stored gender 0 gives 0, and any other gender or a missing profile gives
     * 1. Only addReport reads it.
     */
    private int curRole = 0;//身份 0 男  1女
    /**
     * Created on the first non-empty entrance list; later lists reuse it and only change the
     * grid's span count.
     */
    private HomeEntryTabAdapter mEntranceTabAdapter;
    /**
     * Set to true when an entrance list contains a free_call item; nothing in this class resets it
     * to false.
     */
    private boolean isFreeCall;

    /**
     * The `what` value of the countdown messages; the handler matches on it, and onPause or losing
     * visibility removes pending messages with it.
     */
    private static final int MSG_SHOW_MOON = 1001;

    /**
     * Becomes true when the popup queue reaches act_pop. showMoonEvent starts a countdown only
     * while it is true, and showMoonDialog clears it once the activity dialog has actually been
     * shown.
     */
    private boolean showMoonDialog;

    /**
     * Seconds left before the activity popup is requested; showMoonEvent resets it to 8 and the
     * handler counts it down.
     */
    private int moonCount;

    private List<ActionBean> bannerList = new ArrayList<>();

    /**
     * Registers with EventBus before any request starts, so the ShowDialogEvent that getAllDialog
     * posts finds this subscriber. The pager adapter must be set before initMagicIndicator, which
     * binds the indicator to the pager. The six requests run in parallel, so their dialogs can
     * appear in any order and can overlap one another.
     */
    @Override
    public void init() {
        EventBus.getDefault().register(this);
        // Works from the profile already stored in Shareds; a null profile falls into the else
        // branch and gives role 1.
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0) {
            curRole = 0;
        } else {
            curRole = 1;
        }

        mTitle = Collections.singletonList("推荐");
        mHomePageAdapter = new HomeTabAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mHomePageAdapter);
        initMagicIndicator();
        // With the single title this gives a limit of 1; it follows the adapter's count if that
        // changes.
        mViewPager.setOffscreenPageLimit(mHomePageAdapter.getCount());
        mViewPager.setCurrentItem(0);
        // Each of these calls only enqueues a request and returns; the results arrive later on
        // their own callbacks.
        getIndexPopDetail();
        showManAccostDialog();
        getAllDialog();
        getEntranceList();
        initWall();
        getBanner();
    }

    @Override
    public View initView() {
        // Inflates without a parent, so the root view gets its layout params only when the base
        // fragment attaches it.
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_home_all, null);
    }

    /**
     * Every branch except iv_close returns early when ClickUtils.isFastClick() reports false,
     * which drops repeated taps.
     */
    @OnClick({R.id.cl_mt_note, R.id.open, R.id.iv_search, R.id.iv_close, R.id.iv_free_call,
            R.id.entry_dynamic, R.id.entry_daily_task, R.id.entry_safety})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cl_mt_note:
                if (!ClickUtils.isFastClick()) return;
                //点击的跳转到聊天界面
                CopyOnWriteArrayList<MsgTopBean> list = MsgHelper.mList;
                // Only the first entry of the shared unread list is used, the same one that
                // onMsgEvent shows.
                if (list != null && list.size() > 0) {
                    if (MsgHelper.mList.get(0) != null && MsgHelper.mList.get(0).getTargetId() != null) {
                        // The chat opens only when the callback reports isTeen as false. The
                        // callback reads MsgHelper.mList again, so it uses whatever entry is first
                        // at that moment.
                        RouterUtilKt.checkOpenTeen(getContext(), true, new OpenCallback() {
                            @Override
                            public void onOpen(boolean isTeen) {
                                if (!isTeen) {
                                    Intent intent = new Intent(mActivity, ChatActivity.class);
                                    intent.putExtra("im_account", MsgHelper.mList.get(0).getTargetId());
                                    startActivity(intent);
                                }
                            }
                        });

                    } else {
                        // Reached when the first entry or its target id is null; an empty list
                        // shows nothing.
                        ToastUtil.showToast("id为空");
                    }
                }
                break;
            case R.id.open:
                if (!ClickUtils.isFastClick()) return;
                startActivity(new Intent(mActivity, UserEditInfoActivity.class));
                break;
            case R.id.iv_search:
                if (!ClickUtils.isFastClick()) return;
                // Logs the analytics event before the search dialog is shown.
                UmEvent.onEventObject("hp_screen", "首页_筛选", "筛选");
                SearchDialog dialog = new SearchDialog(mActivity);
                dialog.showNow();
                break;
            case R.id.iv_close:
                // This stored value is what getUserInfo compares with formatTime() to decide
                // whether to show the card again.
                Shareds.getInstance().putString("guide_man_user_info", StringUtils.formatTime());
                mCardView.setVisibility(View.GONE);
                break;
            case R.id.iv_free_call:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                showWelfareDialog();
                break;

            case R.id.entry_dynamic:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // The tab switch applies only when the host is MainActivity; any other host
                // ignores the tap.
                if (mActivity instanceof MainActivity) {
                    ((MainActivity) mActivity).setMainIndex("dynamic");
                }
                break;
            case R.id.entry_daily_task:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                EveryRedPackActivity.toActivity();
                break;
            case R.id.entry_safety:
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                // Opened from this fragment, the same as the safety_center entrance item.
                startActivity(new Intent(mActivity, SafetyCenterActivity.class));
                break;
        }
    }

    /**
     * Pairs with the registration in init. Without it the destroyed fragment would keep receiving
     * events, and a second register on the same instance would be rejected by EventBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * CommonNavigatorUtil builds the indicator from mTitle and links it to the pager. The page
     * listener hides the free-call button and sends an analytics event on each page selection.
     */
    private void initMagicIndicator() {
        CommonNavigatorUtil.setNavigator(mMagicIndicator, mTitle, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0 && isFreeCall) {
                    iv_free_call.setVisibility(View.GONE);
                } else {
                    iv_free_call.setVisibility(View.GONE);
                }
                // Reports the newly selected page, which is also how addReport is reached.
                addReport(position);
            }
        });

    }

    /**
     * 埋点
     */
    private void addReport(int position) {
        // Picks the event id from curRole and the page position, and positions above 1 report
        // nothing. For example, curRole 1 with position 0 sends hp_wm_choicest, and curRole 0 with
        // position 1 sends hp_man_register.
        if (curRole == 0) {//男
            if (position == 0) {
                UmEvent.onEventObject("hp_man_choicest", "首页男-精选", "精选");
            } else if (position == 1) {
                UmEvent.onEventObject("hp_man_register", "首页男-新人", "精选");
            }

        } else {
            if (position == 0) {
                UmEvent.onEventObject("hp_wm_choicest", "首页女-精选", "首页女-精选");
            } else if (position == 1) {
                UmEvent.onEventObject("hp_wm_latest", "首页女-最新", "首页女-最新");
            }
        }

    }


    /**
     * 未读消息提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgTopEvent msgTopEvent) {
        // Events can arrive after the host activity has started finishing; touching the views at
        // that point is skipped.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        CopyOnWriteArrayList<MsgTopBean> list = MsgHelper.mList;
        if (list != null && list.size() > 0) {
            clMtNote.setVisibility(View.VISIBLE);
            MsgTopBean bean = MsgHelper.mList.get(0);
            ImageLoadeUtils.loadImage(mActivity, bean.getImg(), ivMtHead);
            tvMtNickName.setText(bean.getName());
            // The unread count is turned into text and followed by a fixed suffix.
            tvMtTotal.setText(bean.getUnReadCount() + "条未读消息");
        } else {
            clMtNote.setVisibility(View.GONE);
        }
    }


    /**
     * 首页弹窗详情：身份引导、推荐列表、注销提示
     */
    private void getIndexPopDetail() {
        Logger.d(" getIndexPopDetail -->> ");
        OkGo.<LzyResponse<VoicePopDetailBean>>post("https://api.app.example/index/pop_detail")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<VoicePopDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<VoicePopDetailBean>> response) {
                        super.onError(response);
                        Logger.d(" getIndexPopDetail onError" + response.getException().getMessage());
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<VoicePopDetailBean>> response) {
                        Logger.d(" getIndexPopDetail onSuccess");
                        // Callbacks can arrive after the fragment is gone; returning here skips
                        // both dialogs.
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
                            return;
                        }

                        voicePopDetailBean = response.body().data;
                        // Exactly one branch runs. apply_host.show equal to 1 opens the identity
                        // guide, and every other case, including null data, requests the recommend
                        // list.
                        if (voicePopDetailBean != null && voicePopDetailBean.getApply_host() != null && voicePopDetailBean.getApply_host().getShow() == 1) {
                            showWomanIdentity();
                        } else {
                            getReCommendList();
                        }
                        // A non-empty cancel_info adds a confirmation dialog on top of whichever
                        // dialog the branch above opened.
                        if (voicePopDetailBean != null && !TextUtils.isEmpty(voicePopDetailBean.getCancel_info())) {
                            CommonDialog dialog = new CommonDialog(mActivity, "温馨提示");
                            dialog.setShowHint(voicePopDetailBean.getCancel_info());
                            dialog.setOnSureListener(new CommonDialog.OkListener() {
                                @Override
                                public void onClickOk() {
                                    // Confirming sends the cancel request and then dismisses the
                                    // dialog; cancelling only dismisses it.
                                    cancelLoginOut();
                                    dialog.dismiss();
                                }
                            });
                            dialog.setOnCancelListener(new CommonDialog.CancelListener() {
                                @Override
                                public void onClick() {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * Holds the last pop-detail response; only the success callback above writes and reads it.
     */
    private VoicePopDetailBean voicePopDetailBean;

    /**
     * 提交注销申请
     */
    private void cancelLoginOut() {
        // Uses NO_CACHE so each confirmation reaches the server; option 0 is sent as a fixed
        // parameter.
        OkGo.<LzyResponse<CancelBean>>post("https://api.app.example/auth/v1_1_8/cancel_apply")
                .cacheMode(CacheMode.NO_CACHE)
                .params("option", 0)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CancelBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<CancelBean>> response) {
                        super.onError(response);
                        Logger.d(" 注销 onError ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CancelBean>> response) {
                        Logger.d(" 注销 onSuccess ");
                        if (mActivity == null || mActivity.isFinishing() || isDetached()) {
                            return;
                        }
                        // Only result 1 counts as success; null data or any other result shows the
                        // failure toast.
                        if (response.body().data != null && response.body().data.getResult() == 1) {
                            ToastUtil.showToast("提交成功~");
                        } else {
                            ToastUtil.showToast("提交失败,请重试~");
                        }
                    }
                });
    }


    /**
     * 推荐用户列表弹窗
     */

    private void getReCommendList() {
        // Reached only when the identity guide is not shown; opens AccostDialog when the returned
        // list has entries.
        Logger.d("  getReCommendList -->>");
        OkGo.<LzyResponse<RecListBean>>post("https://api.app.example/message/v1_0_4/user/rec_list")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RecListBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<RecListBean>> response) {
                        super.onError(response);
                        Logger.d("getReCommendList -->>  onError ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<RecListBean>> response) {
                        // Returns on null data before the list is logged.
                        if (response.body().data == null) {
                            return;
                        }
                        Logger.d(" getReCommendList -->> onSuccess   " + new Gson().toJson(response.body().data.getList()));
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached())
                            return;

                        // CollectionUtils.isNotEmpty treats a null list as empty, so no dialog
                        // opens without entries.
                        if (CollectionUtils.isNotEmpty(response.body().data.getList())) {
                            AccostDialog dialog = new AccostDialog(getActivity(), response.body().data.getList());
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * 跟新用户信息
     * <p>
     * 能否领取礼金
     */
    private void getUserInfo() {
        // Refreshes the stored profile, then updates the coin card. onResume calls it on each
        // resume, but only while the stored gender is 1.
        OkGo.<LzyResponse<LoginBean.UserInfoBean>>post("https://api.app.example/user/my_profile")//用户信息
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        if (response.body().data == null) {
                            return;
                        }
                        // The new profile is stored before the lifecycle check, so it is kept even
                        // when the view is no longer usable.
                        Shareds.getInstance().setMyInfo(response.body().data);
                        // homeRui is checked as well because a bound view can be null once the
                        // view is gone.
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached() || homeRui == null) {
                            return;
                        }
                        // A show_coin of 0 leaves the card and the text as they were.
                        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getShow_coin() != 0) {

                            // Builds the text from three appended parts; only the middle part, the
                            // amount, gets the color.
                            SpanUtils.with(homeRui)
                                    .append("完善资料赚欢币，你有")
                                    .append(Shareds.getInstance().getMyInfo().getShow_coin() + "欢币").setForegroundColor(ContextCompat.getColor(mActivity, R.color.color_9a36ff))
                                    .append("待领取")
                                    .create();

                            // When formatTime() still equals the value iv_close stored, the card
                            // stays hidden; any other value, including an empty stored string,
                            // shows it.
                            if (StringUtils.formatTime().equals(Shareds.getInstance().getString("guide_man_user_info", ""))) {
                                mCardView.setVisibility(View.GONE);
                            } else {
                                mCardView.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                });

    }


    /**
     * 任务事件，video_once 时切回第一页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskEvent(TaskActionEvent taskActionEvent) {
        // Only the video_once action moves the pager back to the first page; every other action is
        // ignored.
        if (taskActionEvent.getAction().equals("video_once")) {
            mViewPager.setCurrentItem(0);
        }
    }

    /**
     * banner 点击事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onActionEvent(BannerActionEvent event) {
        // Banner actions arrive as events; the handler returns early once the activity is
        // finishing or the fragment is detached.
        if (mActivity == null || mActivity.isFinishing() || isDetached()) {
            return;
        }
        Logger.d(" onActionEvent -->> " + event.getAction());
        String action = event.getAction();
        // wish_tree opens the tree dialog, daily_gift opens the welfare dialog, and any other
        // action shows a toast.
        switch (action) {
            case "wish_tree":
                TreeActionDialog dialog = new TreeActionDialog(mActivity);
                dialog.setFrom(1);
                dialog.show();
                break;
            case "daily_gift":
                showWelfareDialog();
                break;
            default:
                ToastUtil.showToast("请下载最新版本哦");
                break;
        }
    }


    /**
     * 广告位
     */
    private void getBanner() {
        // Hides the banner on error and at the start of every success. It shows the banner again
        // only for a non-empty list, then builds a new indicator and adapter each time.
        OkGo.<LzyResponse<BannerBean>>post("https://api.app.example/index/banner")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<BannerBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<BannerBean>> response) {
                        super.onError(response);
                        mADBanner.setVisibility(View.GONE);
                        Logger.d("  onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<BannerBean>> response) {
                        // Hiding it before the checks means null data or an empty list leaves the
                        // banner hidden.
                        mADBanner.setVisibility(View.GONE);
                        if (isDetached() || mActivity == null) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            return;
                        }
                        List<BannerBean.ListBean> beanList = response.body().data.getList();
                        if (beanList == null || beanList.size() == 0) {
                            return;
                        }

                        mADBanner.setVisibility(View.VISIBLE);

                        IndicatorView indicatorView = new IndicatorView(mActivity)
                                .setIndicatorColor(Color.DKGRAY)
                                .setIndicatorSelectorColor(Color.WHITE);
                        // Converts 10 dp to pixels for the indicator's bottom margin, so the
                        // spacing scales with screen density.
                        indicatorView.getParams().bottomMargin = ScreenUtils.dip2px(getContext(), 10.0f);
                        mADBanner.setIndicator(indicatorView);
                        mADBanner.setAutoPlay(true);
                        BaseRecyclerMoreAdapter<BannerBean.ListBean> adapter = new BannerAdapter(mActivity);
                        mADBanner.setAdapter(adapter);
                        // The adapter is attached to the banner before items are added, so the
                        // banner sees the update.
                        adapter.updateItems(beanList);
                    }
                });
    }

    /**
     * 获取轮播数据
     **/
    private void initWall() {
        // Sends from 0, binds the returned entries to the wall carousel, and hides it when there
        // are none.
        OkGo.<LzyResponse<WallBean>>post("https://api.app.example/index/v1_2_7/tv_wall")
                .params("from", 0)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<WallBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<WallBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<WallBean>> response) {
                        Logger.d("  initWall onSuccess -->> ");

                        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || isDetached()) {
                            return;
                        }
                        List<WallBean.ListDTO> beanList = null;

                        if (response != null && response.body().data != null && response.body().data.getList() != null && response.body().data.getList().size() > 0) {
                            beanList = response.body().data.getList();
                            Logger.d(" beanList =  " + beanList.size());
                        } else {
                            Logger.d(" setBeanList null");
                        }
                        // The view can be null once the fragment's view is gone, even though the
                        // activity checks above passed.
                        if (mDyBanner == null) {
                            return;
                        }


                        Logger.d(" setBeanList ");
                        if (beanList == null || beanList.size() == 0) {
                            Logger.d(" bind null");
                            mDyBanner.setVisibility(View.GONE);
                            return;
                        }
                        Logger.d(" bind ");
                        mDyBanner.setVisibility(View.VISIBLE);
                        mDyBanner.setAutoPlay(true);
                        // 10 * 1000 ms, so the first page stays for 10 seconds before it turns.
                        mDyBanner.setAutoTurningTime(10 * 1000);
                        BaseRecyclerMoreAdapter<WallBean.ListDTO> adapter = new WallBannerAdapter(mActivity);
                        mDyBanner.setAdapter(adapter);
                        adapter.updateItems(beanList);
                        // Sets the interval for the turn after each selection. Selecting page 0
                        // sets 10000 ms and any other page sets 3000 ms, so the first entry stays
                        // 10 s and the others stay 3 s.
                        mDyBanner.setOuterPageChangeListener(new ViewPager2.OnPageChangeCallback() {
                            @Override
                            public void onPageSelected(int position) {
                                super.onPageSelected(position);
                                Logger.d("  onPageSelected = " + position);
                                if (position == 0) {
                                    mDyBanner.setAutoTurningTime(10 * 1000);
                                } else {
                                    mDyBanner.setAutoTurningTime(3 * 1000);
                                }
                            }
                        });

                    }


                });
    }


    /**
     * Position in mDialogList of the next popup to show. onDialogEvent increments it before
     * showing, so each entry is used once; getAllDialog does not reset it.
     */
    private int dialogIndex;
    /**
     * Popups with show 1 and trigger_num 0, kept in the order the server returned them.
     */
    private List<AllDialogBean.ShowListDTO> mDialogList = new ArrayList<>();


    /**
     * 全局弹窗
     */
    private void getAllDialog() {

        Logger.d("  getAllDialog --->> ");
        mDialogList.clear();
        ShowDialogHelper.extraDialogMap.clear();
        OkGo.<LzyResponse<AllDialogBean>>post("https://api.app.example/index/v1_3_0/pop_show")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AllDialogBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogBean>> response) {
                        super.onError(response);
                        Logger.d(" getAllDialog onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogBean>> response) {
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached()) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            return;
                        }
                        Logger.d(" getAllDialog onSuccess -->> " + new Gson().toJson(response.body().data));
                        List<AllDialogBean.ShowListDTO> showList = response.body().data.getShow_list();
                        if (showList != null && showList.size() > 0) {
                            for (AllDialogBean.ShowListDTO dto : showList) {
                                // Entries whose show is not 1 go neither to the queue nor to the
                                // map.
                                if (dto.getShow() == 1) {
                                    if (dto.getTrigger_num() == 0) {
                                        //正常弹框
                                        mDialogList.add(dto);
                                    } else {
                                        //触发弹框
                                        ShowDialogHelper.extraDialogMap.put(dto.getType(), dto);
                                    }
                                }
                            }
                        }
                        Logger.d("  extraDialogMap = " + new Gson().toJson(ShowDialogHelper.extraDialogMap));
                        Logger.d("  mDialogList = " + new Gson().toJson(mDialogList));
                        // Only this first event is posted here; every later step is posted by the
                        // dialogs and requests that onDialogEvent starts.
                        if (mDialogList != null && mDialogList.size() > 0) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                        }
                    }
                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAppConfigEvent(AppConfigEvent appConfigEvent) {
        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || isDetached()) {
            return;
        }
        appConfigEvent.getInfoBean();
    }


    /**
     * Each ShowDialogEvent uses one queue entry, and the event's value is not read. For example, a
     * queue of [sign_in, teen] runs like this: the first event takes sign_in and posts again, the
     * second shows the youth dialog, and its dismissal brings the index to 2, which is out of
     * range and ends the chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(ShowDialogEvent event) {

        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || isDetached()) {
            return;
        }
        if (mDialogList == null || mDialogList.size() == 0) {
            return;
        }
        Logger.d(" onDialogEvent -->> dialogIndex  = " + dialogIndex);
        // The range check ends the chain once every entry has been used.
        if (dialogIndex < 0 || dialogIndex >= mDialogList.size()) {
            return;
        }

        AllDialogBean.ShowListDTO dto = mDialogList.get(dialogIndex);
        // The index moves forward before the switch, so an event posted from inside the switch, as
        // sign_in does, already takes the next entry.
        dialogIndex++;
        Logger.d(" onDialogEvent -->> type = " + dto.getType());
        switch (dto.getType()) {
            case "new_recharge":
                showNewUserFirstPayDialog();
                break;
            case "old_recharge":
                showOldUserDiscountDialog();

                break;
            case "new_call":
                showCallFreeDialog();
                break;
            case "sign_in":
                // Sets the flag and shows no dialog, then moves straight on to the next entry.
                AppPrefs.SHOW_AD_FLAG = true;
                EventBus.getDefault().post(new ShowDialogEvent(1));
                break;
            case "prohibit":
                // Passes no data; nothing in this branch posts the next ShowDialogEvent.
                showProhibitUserDialog(null);

                break;
            case "teen":
                showYouthModeDialog();
                break;
            // Unknown types are skipped by posting the next event. Java matches case labels
            // whatever their position, so this default still applies only to types that match no
            // label.
            default:
                EventBus.getDefault().post(new ShowDialogEvent(1));
                break;
            case "host_fix_profile1":
                showGuideComleteIdentityDialog();
                break;
            case "host_fix_profile2":
                showGuideCompeltePhotoDialog();

                break;
            case "host_invite":
                showAuthorInviteDialog();
                break;
            case "act_pop":
                //活动弹窗
                showMoonDialog = true;
                // Sets the flag first because showMoonEvent does nothing without it. The queue
                // continues only when the activity dialog is dismissed.
                showMoonEvent();
                break;
            case "host_new":
                showNewWomanGuideDialog();

                break;
            case "update_guild":
                showUpdateGuildDialog();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDialogEvent(DialogProhibitUserBean.ProhibitDTO dto) {
        showProhibitUserDialog(dto);
    }


    /**
     * 老用户充值折扣
     */
    private void showOldUserDiscountDialog() {
        // Shown directly without a detail request; no dismiss listener is set here.
        OldUserDiscountDialog dialog = new OldUserDiscountDialog(mActivity);
        dialog.show();
    }

    /**
     * 新人首充优惠弹窗
     */
    private void showNewUserFirstPayDialog() {
        // Requests the new_recharge detail. An error, null data or a missing section posts the
        // next event at once, and a shown dialog posts it from its close listener.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "new_recharge")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        // Returning here posts nothing, so the popup chain stops when the activity
                        // is finishing.
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }
                        DialogNewRechargeBean bean = response.body().data.getNew_recharge();

                        if (bean == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }

                        NewUserPayFirstDialog dialog = new NewUserPayFirstDialog(mActivity, bean);
                        dialog.setCloseListener(new DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                EventBus.getDefault().post(new ShowDialogEvent(1));
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * 新人首次拨打免费弹窗
     */
    private void showCallFreeDialog() {
        Logger.d(" showCallFreeDialog -->>");
        // Same flow as the first-pay dialog, but reads the new_call section and shows the
        // free-coupons dialog.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "new_call")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->>  ");
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }

                        Logger.d(" showCallFreeDialog onSuccess -->>  " + new Gson().toJson(response.body().data));
                        // A missing new_call section is skipped like an error, so the queue still
                        // moves on.
                        if (response.body().data.getNew_call() == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }
                        DialogNewCallDetailBean beanDTO = response.body().data.getNew_call();

                        NewUserFreeCouponsDialog dialog = new NewUserFreeCouponsDialog(mActivity, beanDTO);
                        dialog.setCloseListener(new DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                EventBus.getDefault().post(new ShowDialogEvent(1));
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * 用户违规
     */
    private void showProhibitUserDialog(DialogProhibitUserBean.ProhibitDTO dto) {
        // dto is null on the queue path and carries data on the event path; this method posts no
        // ShowDialogEvent.
        ProhibitUserDialog.showCenter(mActivity, dto);
    }

    /**
     * 少年模式
     */
    private void showYouthModeDialog() {

        YouthModeDialog youthModeDialog = new YouthModeDialog(mActivity);
        // A framework dismiss listener fires however the dialog is closed, so the chain continues
        // after any way of closing it.
        youthModeDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        youthModeDialog.show();
    }


    /**
     * 完善身份认证
     */
    private void showGuideComleteIdentityDialog() {

        // Uses the dialog's own close listener, not a framework dismiss listener, to continue the
        // chain.
        GuideCompleteIdentityDialog dialog = new GuideCompleteIdentityDialog(mActivity);
        dialog.setCloseListener(new DialogDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        dialog.show();
    }

    /**
     * 完善照片
     */
    private void showGuideCompeltePhotoDialog() {

        // Same as the identity step: closing this dialog posts the next ShowDialogEvent.
        GuideCompletePhotoDialog dialog = new GuideCompletePhotoDialog(mActivity);
        dialog.setCloseListener(new DialogDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new ShowDialogEvent(1));
            }
        });
        dialog.show();
    }

    /**
     * 展示主播邀请弹窗
     */
    private void showAuthorInviteDialog() {
        // Requests the host_invite detail, then applies a local check before showing. Every
        // skipped case posts the next event so the chain continues.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "host_invite")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {

                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }
                        DialogAuchorInviteBean bean = response.body().data.getHost_invite();
                        if (bean == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }

                        //能否展示弹框
                        String data = Shareds.getInstance().getString("guide_auchor_invite_dialog", "");
                        // An empty stored value skips the check and the dialog is shown.
                        if (!TextUtils.isEmpty(data)) {
                            NotifyRemindBean bean1 = new Gson().fromJson(data, NotifyRemindBean.class);
                            // Only a stored entry that parses and reports isCanShow false blocks
                            // the dialog.
                            if (bean1 != null && !bean1.isCanShow()) {
                                //不能展示
                                Logger.d("  no show ");
                                EventBus.getDefault().post(new ShowDialogEvent(1));
                                return;
                            }
                        }
                        AuchorInviteDialog dialog = new AuchorInviteDialog(mActivity, bean);
                        dialog.setCloseListener(new DialogDismissListener() {
                            @Override
                            public void onDismiss() {
                                EventBus.getDefault().post(new ShowDialogEvent(1));
                            }
                        });
                        dialog.show();
                    }
                });
    }

    /**
     * 新人女用户指南 弹框
     */
    private void showNewWomanGuideDialog() {
        // Data is checked before the lifecycle guard, so null data posts the next event even while
        // the activity is finishing. A section without tasks is skipped.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "host_new")
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        Logger.d("  onError -->> ");
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        if (response == null || response.body().data == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }
                        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
                            return;
                        }
                        DialogGuideNewBean bean = response.body().data.getHost_new();
                        if (bean == null || bean.getTask_list() == null || bean.getTask_list().size() == 0) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }

                        GuideWomanUserDialog dialog = new GuideWomanUserDialog(mActivity, bean);
                        dialog.show();
                        // The listener is attached after show(), which still works because
                        // dismissal happens later.
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EventBus.getDefault().post(new ShowDialogEvent(1));
                            }
                        });

                    }
                });
    }

    /**
     * 展示公会更新信息
     */

    private void showUpdateGuildDialog() {
        // The same request and skip rules for the update_guild section; closing UpdateGuildDialog
        // continues the chain.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "update_guild")
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        // Reads the exception message directly when building the log line.
                        Logger.d(" showUpdateGuildDialog  onError -->> " + response.getException().getMessage());
                        EventBus.getDefault().post(new ShowDialogEvent(1));
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        if (response == null || response.body().data == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }
                        Logger.d(" showUpdateGuildDialog -->>  " + new Gson().toJson(response.body().data));
                        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing()) {
                            return;
                        }

                        if (response.body().data.getUpdate_guild() == null) {
                            EventBus.getDefault().post(new ShowDialogEvent(1));
                            return;
                        }
                        DialogGuildBean bean = response.body().data.getUpdate_guild();

                        UpdateGuildDialog dialog = new UpdateGuildDialog(mActivity, bean);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                EventBus.getDefault().post(new ShowDialogEvent(1));
                            }
                        });
                        dialog.show();
                    }
                });
    }

    private void showWomanIdentity() {
        // Shown from the pop-detail path, outside the queue; nothing is posted when it closes.
        new IdentifyGuideDialog(getActivity()).show();
    }

    private void getEntranceList() {
        // Passes only a non-null list on to initTopEntranceView; the lifecycle is checked through
        // getActivity() here.
        OkGo.<LzyResponse<HomeTopEntranceBean>>post("https://api.app.example/index/v1_3_3/main_exrance")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<HomeTopEntranceBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<HomeTopEntranceBean>> response) {
                        super.onError(response);
                        Logger.d(" onError ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<HomeTopEntranceBean>> response) {
                        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed() || isDetached()) {
                            return;
                        }
                        if (response == null || response.body().data == null || response.body().data.getList() == null) {
                            return;
                        }
                        initTopEntranceView(response.body().data.getList());
                    }
                });
    }

    private void initTopEntranceView(List<HomeTopTabBean> entranceBeanList) {
        // An empty or null list leaves the grid as it was.
        if (entranceBeanList == null || entranceBeanList.isEmpty()) {
            return;
        }
        Logger.d(" initTopEntranceView " + new Gson().toJson(entranceBeanList));
        // Copies the list so the removals below do not change the caller's list.
        List<HomeTopTabBean> topTabBeanList = new ArrayList<>(entranceBeanList);

        iv_free_call.setVisibility(View.GONE);

        // Walks backwards so that removing an item does not shift the indices still to be visited;
        // every free_call item is removed and flips isFreeCall.
        for (int i = topTabBeanList.size() - 1; i >= 0; i--) {
            if (TextUtils.equals(topTabBeanList.get(i).getType(), "free_call")) {
                topTabBeanList.remove(i);
                isFreeCall = true;
                continue;
            }
        }
        if (topTabBeanList.isEmpty()) {
            return;
        }
        // Caps the grid at four columns: five remaining items give 4 columns over two rows, and
        // three give 3 columns.
        int spanCount = Math.min(topTabBeanList.size(), 4);
        //图标之间的间距
        int spaceSize = getResources().getDimensionPixelOffset(R.dimen.dp_10);
        //图标的宽度
        int imageWidth = getResources().getDimensionPixelOffset(R.dimen.dp_79);
        // The first call installs the layout manager, the spacing decoration and the adapter.
        // Later calls only change the span count, and the decoration keeps the span count it was
        // built with.
        if (mEntranceTabAdapter == null) {
            mEntranceTabAdapter = new HomeEntryTabAdapter(mActivity);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, spanCount);
            rvTopList.setLayoutManager(gridLayoutManager);
            rvTopList.addItemDecoration(new GridSpacingItemDecoration(spanCount, spaceSize, false));
            rvTopList.setAdapter(mEntranceTabAdapter);
        } else {
            if (rvTopList.getLayoutManager() instanceof GridLayoutManager) {
                ((GridLayoutManager) rvTopList.getLayoutManager()).setSpanCount(spanCount);
            }
        }
        // Passes the fixed icon width from dimens to the adapter, next to the 10 dp spacing used
        // by the decoration.
        mEntranceTabAdapter.setImageWidth(imageWidth);
        // The listener is replaced on every call and routes each entry by its type string.
        mEntranceTabAdapter.setOnItemClickListenter(type -> {
            switch (type) {
                case "invite":
                    // The invite page needs the stored profile for its link, so a missing profile
                    // ignores the tap.
                    if (!ClickUtils.isFastClick() || Shareds.getInstance().getMyInfo() == null) {
                        return;
                    }
                    Intent intent = new Intent(mActivity, CommonWebViewActivity.class);
                    intent.putExtra("url", Shareds.getInstance().getMyInfo().getInvite_link());
                    intent.putExtra("title", "邀请有奖");
                    startActivity(intent);
                    UmEvent.onEventObject("me_Invitation", "我的-邀请有奖", "邀请有奖");
                    break;
                case "video_match":
                    if (!ClickUtils.isFastClick()) return;
                    // The analytics id depends on gender: a stored gender other than 0 logs the
                    // heart-call event, and gender 0 or no profile logs the match event.
                    if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() != 0) {
                        UmEvent.onEventObject("hp_fllow_vcall", "首页_视频随心聊", "视频随心聊");
                    } else {
                        UmEvent.onEventObject("hp_speed_vcall", "首页_视频速配", "视频速配");
                    }
                    // Permission checks and routing by gender happen inside toVideoCall.
                    toVideoCall();
                    break;
                case "voice_match":
                    if (!ClickUtils.isFastClick()) return;
                    if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() != 0) {
                        UmEvent.onEventObject("hp_fllow_scall", "首页_语音随心聊", "语音随心聊");
                    } else {
                        UmEvent.onEventObject("hp_speed_scall", "首页_语音速配", "语音速配");
                    }
                    toSoundCall();
                    break;
                case "rank":
                    if (!ClickUtils.isFastClick()) return;
                    UmEvent.onEventObject("hp_ranklist", "首页_排行榜", "排行榜");
                    Intent intentRank = new Intent(mActivity, RankingListActivity.class);
                    mActivity.startActivity(intentRank);
                    break;
                case "weekly_star":
                    if (!ClickUtils.isFastClick()) return;
                    Intent intentStar = new Intent(mActivity, VideoCallRankingActivity.class);
                    startActivity(intentStar);
                    break;
                case "daily_task":
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    EveryRedPackActivity.toActivity();
                    break;
                case "open_vip":
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // requireActivity() throws if the fragment is not attached, instead of passing
                    // null to the Intent.
                    startActivity(new Intent(requireActivity(), VipActivity.class));
                    break;
                case "safety_center":
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    startActivity(new Intent(requireActivity(), SafetyCenterActivity.class));
                    break;
                case "fraud":
                    // Opens a fixed web page in the shared web view with its own title.
                    Intent wvFraudIntent = new Intent(requireActivity(), CommonWebViewActivity.class);
                    wvFraudIntent.putExtra("url", "https://web.app.example/fangzhapian.html");
                    wvFraudIntent.putExtra("title", "防诈骗指南");
                    requireActivity().startActivity(wvFraudIntent);
                    break;
                case "free_call":
                    if (!ClickUtils.isFastClick()) {
                        return;
                    }
                    // Same welfare request as the floating button and the daily_gift banner
                    // action.
                    showWelfareDialog();
                    break;
            }
        });

        // The filtered copy is added, so free_call items never reach the adapter.
        mEntranceTabAdapter.addItems(topTabBeanList);
    }

    /**
     * 福利中心领取
     */
    private void showWelfareDialog() {
        Logger.d(" showWelfareDialog --->> ");
        // Fetches welfare info and shows WelfareDialog with it. An error toasts the exception
        // message, or an empty string when there is none.
        OkGo.<LzyResponse<WelfareBean>>post("https://api.app.example/index/v1_1_4/free_call/info")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<WelfareBean>>(false) {

                    @Override
                    public void onError(Response<LzyResponse<WelfareBean>> response) {
                        super.onError(response);
                        String error = "";
                        if (response != null && response.getException() != null) {
                            error = response.getException().getMessage();
                        }
                        ToastUtil.showToast(error);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<WelfareBean>> response) {
                        Logger.d(" onSuccess-->> " + response.body().data);
                        if (getActivity() == null) {
                            return;
                        }
                        // A missing body or data shows nothing.
                        if (response.body() != null && response.body().data != null) {
                            WelfareDialog dialog = new WelfareDialog(getActivity(), response.body().data);
                            dialog.show();
                        }
                    }
                });
    }


    private void showMoonDialog() {
        // Requests the act_pop detail. When the section exists it shows the dialog and clears the
        // flag, and the dismissal continues the queue. An error or a missing section keeps the
        // flag set, so the next resume or visibility change restarts the countdown.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "act_pop")
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        // This guard also returns without posting, so the queue waits.
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed()) {
                            return;
                        }
                        if (response == null || response.body().data == null) {
                            return;
                        }
                        DialogMoonActionBean bean = response.body().data.getAct_pop();
                        if (bean != null) {
                            MoonActionDialog dialog = new MoonActionDialog(mActivity, bean);
                            dialog.show();
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    EventBus.getDefault().post(new ShowDialogEvent(1));
                                }
                            });
                            showMoonDialog = false;
                        }

                    }
                });
    }


    /**
     * Drives the activity-popup countdown, one message per second. From moonCount 8, messages at 1
     * s through 8 s count it down to 0, and the message at 9 s requests the popup.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SHOW_MOON) {
                // Each tick schedules the next one only while the count is positive; the tick that
                // finds 0 stops scheduling.
                if (moonCount > 0) {
                    moonCount--;
                    Logger.d("  moonCount = " + moonCount);
                    sendEmptyMessageDelayed(MSG_SHOW_MOON, 1000);
                } else {
                    showMoonDialog();
                }
            }
        }
    };


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Logger.d("  setUserVisibleHint  -->>  " + isVisibleToUser);
        if (isVisibleToUser) {
            showMoonEvent();
        } else {
            if (mHandler != null) {
                mHandler.removeMessages(MSG_SHOW_MOON);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showMoonEvent();
        if (Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 1)
            getUserInfo();
    }

    /**
     * Resets the count to 8 and removes any pending tick before sending a new one, so only one
     * countdown runs at a time.
     */
    private void showMoonEvent() {
        Logger.d("  showMoonEvent  --->>  showMoonDialog = " + showMoonDialog);
        if (!showMoonDialog) {
            return;
        }
        moonCount = 8;
        if (mHandler != null && mHandler.hasMessages(MSG_SHOW_MOON)) {
            mHandler.removeMessages(MSG_SHOW_MOON);
        }
        mHandler.sendEmptyMessageDelayed(MSG_SHOW_MOON, 1000);
    }


    @Override
    public void onPause() {
        super.onPause();
        if (mHandler != null) {
            mHandler.removeMessages(MSG_SHOW_MOON);
        }
    }

    /**
     * 搭讪推荐弹窗
     */
    private void showManAccostDialog() {
        // Reads the stored ManAccostShowBean and logs its isRemind value. The request below runs
        // whether or not a stored value exists, and ManAccostDialog opens for a non-empty list.
        Logger.d("  showManAccostDialog -->> ");
        String data = SpUtils.getString("man_accost_show_dialog", "");
        if (!TextUtils.isEmpty(data)) {
            ManAccostShowBean bean = new Gson().fromJson(data, ManAccostShowBean.class);
            if (bean != null) {
                Logger.d(" showManAccostDialog isRemind = " + bean.isRemind());
                bean.isRemind();
            }

        }
        OkGo.<LzyResponse<RecListBean>>post("https://api.app.example/message/v1_3_0/rec_host")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RecListBean>>() {
                    @Override
                    public void onError(Response<LzyResponse<RecListBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<RecListBean>> response) {
                        Logger.d(" showManAccostDialog onSuccess -->> " + new Gson().toJson(response.body().data));
                        if (mActivity == null || mActivity.isFinishing()) {
                            return;
                        }
                        if (mActivity.isDestroyed()) {
                            return;
                        }

                        // Null data stops here after the log line has already serialized it.
                        if (response.body().data == null) {
                            return;
                        }
                        List<RecListBean.ListBean> beanList = response.body().data.getList();

                        if (beanList != null && beanList.size() > 0) {
                            ManAccostDialog dialog = new ManAccostDialog(mActivity, beanList);
                            dialog.show();
                        }
                    }
                });
    }

    /**
     * type 0 is voice and 1 is video, as passed by toSoundCall and toVideoCall. On success it
     * stores the match, starts the call through AgoraCallProxy and opens FastMatchActivity; server
     * errors are mapped to dialogs by code.
     */
    private void nextCall(int type) {
        try {
            Logger.d(" nextCall = " + type);
            OkGo.<LzyResponse<CallBean>>post("https://api.app.example/index/v1_2_2/call/match")
                    .params("call_type", type)
                    .tag(this)
                    .execute(new JsonCallback<LzyResponse<CallBean>>(false) {
                        @Override
                        public void onError(Response<LzyResponse<CallBean>> response) {
                            super.onError(response);
                            Logger.d(" onError -->> ");
                            // Only MyServerException carries a code; any other failure ends here
                            // without a message.
                            if (response == null || response.getException() == null || !(response.getException() instanceof MyServerException)) {
                                return;
                            }
                            MyServerException e = (MyServerException) response.getException();
                            if (e != null) {
                                Logger.d(" ErrorCode = " + e.getCode());
                                // Code 400006 opens the card dialog, 400015 the note dialog with
                                // the server tip, 400016 the level dialog and 100010 the phone
                                // dialog; any other code toasts the server message.
                                switch (e.getCode()) {
                                    case 400006:
                                        FastMatchCardDialog dialog = new FastMatchCardDialog(mActivity, type);
                                        dialog.show();
                                        break;
                                    case 400015:
                                        String callTip = "";
                                        // The tip stays an empty string when the error data is not
                                        // a CallBean.
                                        if (e.getData() != null && e.getData() instanceof CallBean) {
                                            CallBean callBean = (CallBean) e.getData();
                                            if (callBean != null) {
                                                callTip = callBean.getTip();
                                            }
                                        }
                                        FastMatchNoteDialog noteDialog = new FastMatchNoteDialog(mActivity, type, callTip);
                                        noteDialog.show();
                                        break;
                                    case 400016://等级不够
                                        FastMatchLevelDialog levelDialog = new FastMatchLevelDialog(mActivity, type);
                                        levelDialog.show();
                                        break;
                                    case 100010:

                                        FastMatchPhoneDialog fastMatchPhoneDialog = new FastMatchPhoneDialog(mActivity, type);
                                        fastMatchPhoneDialog.show();
                                        break;
                                    default:
                                        ToastUtil.showToast(e.getMsg());
                                        break;
                                }

                            }
                        }

                        @Override
                        public void onSuccess(Response<LzyResponse<CallBean>> response) {
                            Logger.d(" onSuccess -->> ");
                            if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing() || response == null) {
                                return;
                            }
                            if (response.body().data == null || response.body().data.getUser_info() == null) {
                                return;
                            }
                            // The match is stored before the call starts, so later screens can
                            // read it from CallStore.
                            CallStore.getInstance().setCallBean(response.body().data);
                            if (type == 0) {
                                AgoraCallProxy.getInstance().sendSoundCall(response.body().data.getUser_info(), CallConstants.MATCH_CALL_FROM);
                            } else {
                                Logger.d("  support_face = " + response.body().data.getSupport_face());
                                // Only support_face equal to 1 enables it; the video call is then
                                // started with the returned coin value and user.
                                AgoraCallProxy.getInstance().setSupportFace(response.body().data.getSupport_face() == 1);
                                AgoraCallProxy.getInstance().sendVideoCall(response.body().data.getCoin(), response.body().data.getUser_info(), CallConstants.MATCH_CALL_FROM);
                            }
                            // Opens the match screen with the same type and the server tip.
                            FastMatchActivity.toActivity(type, false, response.body().data.getTip());
                        }
                    });
        } catch (Exception e) {
            Logger.d("  Exception = " + e.toString());
        }


    }


    private void toSoundCall() {
        // A stored gender other than 0 opens a voice heart call after the sound permission is
        // granted. Gender 0 or a missing profile takes the server-match path; a denied permission
        // shows a toast.
        LoginBean.UserInfoBean infoBean = Shareds.getInstance().getMyInfo();
        if (infoBean != null && infoBean.getGender() != 0) {
            PermissionUtils.checkSoundPermission(mActivity, aBoolean -> {
                if (aBoolean) {
                    UmEvent.onEventObject(UmEvent.MESSAGE_RDM_VOICE, UmEvent.MESSAGE_FRAGMENT_NAME, UmEvent.MESSAGE_RDM_VOICE_NAME);
                    startHearCall(0);
                } else {
                    ToastUtil.showToast(CallConstants.SOUND_PERMISSION_TIP);
                }
            });
        } else {
            PermissionUtils.checkSoundPermission(mActivity, new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) {
                    if (aBoolean) {
                        nextCall(0);
                    } else {
                        ToastUtil.showToast(CallConstants.SOUND_PERMISSION_TIP);
                    }
                }
            });
        }
    }

    private void toVideoCall() {
        // Unlike the voice path, a missing profile ends here. Otherwise gender decides between a
        // video heart call and a server match once video permission is granted.
        LoginBean.UserInfoBean infoBean = Shareds.getInstance().getMyInfo();
        if (infoBean == null) {
            return;
        }
        if (infoBean.getGender() != 0) {
            PermissionUtils.checkVideoPermission(getActivity(), aBoolean -> {
                if (aBoolean) {
                    startHearCall(1);
                } else {
                    ToastUtil.showToast(CallConstants.VIDEO_PERMISSION_TIP);
                }
            });
        } else {
            PermissionUtils.checkVideoPermission(getActivity(), aBoolean -> {
                if (aBoolean) {
                    nextCall(1);
                } else {
                    ToastUtil.showToast(CallConstants.VIDEO_PERMISSION_TIP);
                }
            });
        }
    }


    private void startHearCall(int type) {
        // Opens the heart-call screen only when checkCallState reports no call in progress;
        // otherwise nothing happens.
        if (mActivity == null) {
            return;
        }
        AgoraCallProxy.getInstance().checkCallState(new CheckStateCallback() {
            @Override
            public void onState(boolean inCall) {
                if (!inCall) {
                    FllowHeartCallActivity.toActivity(type, false);
                }
            }
        });
    }
}
