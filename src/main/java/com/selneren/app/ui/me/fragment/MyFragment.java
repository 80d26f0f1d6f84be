/*
 * Runs the signed-in user's own profile page. It fills the avatar, names, level badge, counters
 * and coin balance from server data, draws a seven-column daily sign-in strip, and builds a
 * counter row plus a four-column grid from a server menu config. init registers this fragment with
 * MessageEvent and EventBus and sets up both grids before any data arrives. loadData fetches the
 * banner and menu, while onResume and later "me" tab events refetch the profile and sign-in data.
 * A sticky EventBus event starts the avatar chain: compress, upload, update the profile, then
 * redraw the avatar. Counts live in int fields so that counter cells built after the profile
 * arrives still show current numbers.
 */
package com.selneren.app.ui.me.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selneren.app.R;
import com.selneren.app.adapter.MyItemAdapter;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.base.adapter.BaseRecyclerMoreAdapter;
import com.selneren.app.bean.base.CommonBean;
import com.selneren.app.bean.guide.AllDialogDetailBean;
import com.selneren.app.bean.guide.DialogCompleteHeadBean;
import com.selneren.app.bean.guide.DialogGuideNewBean;
import com.selneren.app.bean.home.BannerBean;
import com.selneren.app.bean.login.LoginBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.bean.me.AppMenuBean;
import com.selneren.app.bean.me.CoinBean;
import com.selneren.app.bean.message.NotifyRemindBean;
import com.selneren.app.bean.redPack.RedPackRewardBean;
import com.selneren.app.bean.redPack.RedPackSignBean;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.dialog.redPack.DaySignDialog;
import com.selneren.app.dialog.redPack.DaySignSuccessDialog;
import com.selneren.app.dialog.userGuide.GuideUpHeadDialog;
import com.selneren.app.event.CompressHeadEvent;
import com.selneren.app.event.MainTabEvent;
import com.selneren.app.event.TaskRefreshEvent;
import com.selneren.app.event.UndateUserInfoEvent;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.ui.home.UserEditInfoActivity;
import com.selneren.app.ui.home.adapter.BannerAdapter;
import com.selneren.app.ui.redPack.adapter.RedPackSignAdapter;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.DensityUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.OssUtils;
import com.selneren.app.utils.RouterChainUtil;
import com.selneren.app.utils.ScreenUtils;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SpUtils;
import com.selneren.app.utils.SpUtilsTagKey;
import com.selneren.app.utils.SpannableUtils;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.utils.UmEvent;
import com.selneren.app.utils.UserInfoFormatUtils;
import com.selneren.app.view.MyTextView;
import com.selneren.app.view.recyclerview.GridSpacingItemDecoration;
import com.selneren.app.widget.VipNickTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.to.aboomy.pager2banner.Banner;
import com.to.aboomy.pager2banner.IndicatorView;

import java.io.File;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import log.Logger;

import com.lzy.okgo.cache.CacheMode;

import app.network.AppPrefs;

import listener.DialogDismissListener;

/**
 * 我的页面：用户信息、签到、菜单配置
 */

public class MyFragment extends BaseFragment implements Observer {

    /**
     * Background image over the header; refreshData shows it only when the profile carries a
     * non-empty reward image and hides it otherwise.
     */
    @BindView(R.id.iv_head_bg)
    ImageView ivHeadBg;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    /**
     * Mark next to the avatar; refreshData shows it only when avatar_status is 1.
     */
    @BindView(R.id.view_head_verify)
    View mHeadVerify;
    @BindView(R.id.tv_is_real)
    View mTvIsReal;
    @BindView(R.id.tv_name)
    VipNickTextView mTvNickname;
    @BindView(R.id.tv_is_identity)
    View mTvIsIdentity;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.tv_id)
    VipNickTextView mTvId;
    @BindView(R.id.ad_banner)
    Banner mADBanner;
    /**
     * These four counters are not bound from the layout. initAttentionUI creates them for the menu
     * keys attention, fans, visitor and dynamic, so each stays null until the menu config arrives
     * and stays null if the config has no cell with that key.
     */
    private TextView mTvAttentionNum;
    private TextView mTvFansNum;
    private TextView mTvVisitorNum;
    private TextView mDynamicNum;

    @BindView(R.id.tv_sign_count)
    TextView tvSignCount;
    @BindView(R.id.tv_sign_title)
    MyTextView tvSignTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;


    private RedPackSignAdapter mRewardAdapter;
    /**
     * Last counts copied from the profile. Cells built later by initAttentionUI start from these
     * values, so the order in which the profile and menu responses arrive does not matter.
     */
    private int attentionNum;
    private int visitorNum;
    private int fansNum;
    private int dynamicNum;
    /**
     * 0 means the user has not signed in today and 1 means signed; it sets the sign button state
     * and gates the sign dialog on the second "me" tab event.
     */
    private int signToday;//签到状态
    /**
     * Taken from the last sign-in data fetch and passed to the success dialog, so it holds the
     * count from before a new sign-in is refreshed.
     */
    private int signDays;//连续签到天数
    private MyItemAdapter mAdapter;
    /**
     * Counts "me" tab events: the first one only increments it, later ones refetch the profile and
     * sign data, and the value 2 is the only point where the sign dialog can open.
     */
    private int clickIndex;//第几次点进来

    @BindView(R.id.me_red_pack)
    View meRedPack;
    @BindView(R.id.fl_sign)
    View flSign;
    @BindView(R.id.rv_top)
    RecyclerView mRvSign;
    @BindView(R.id.ll_attention_about)
    ViewGroup ll_attention_about;
    @BindView(R.id.ll_normal)
    ViewGroup ll_normal;
    @BindView(R.id.ll_menu_0)
    ViewGroup ll_menu_0;
    @BindView(R.id.ll_menu_1)
    ViewGroup ll_menu_1;
    @BindView(R.id.share_img)
    View shareImg;
    @BindView(R.id.tv_wallet)
    TextView mTvWallet;
    @BindView(R.id.ll_wallet)
    LinearLayout mLLWallet;

    /**
     * Inflating with a null parent means the root element's layout_* attributes are not applied;
     * the fragment container sizes the view instead.
     */
    @Override
    public View initView() {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_user_me2, null);
    }

    /**
     * Registration happens here and is undone in onDestroy, so the two must stay paired. The sign
     * adapter is created before any request returns, which lets initSignUI hand it items as soon
     * as data arrives.
     */
    @Override
    public void init() {
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        initSignAdapter();
        initItemUi();
    }

    /**
     * 初始化菜单配置
     */
    private void initItemUi() {
        // Starts with no items; initUI appends menu groups 2 and 3 later through addData.
        mAdapter = new MyItemAdapter(null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // The menu grid has four columns, so eight items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 4);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setAdapter(mAdapter);
        // A tapped grid cell hands its route string to RouterChainUtil; a null item at that
        // position is ignored.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            AppMenuBean itemBean = (AppMenuBean) adapter.getItem(position);
            if (itemBean == null) return;
            RouterChainUtil.parseChain(mActivity, itemBean.getRoute());
        });
        // With nested scrolling off, the grid does not scroll on its own and the page's outer
        // scroll container handles scrolling.
        mRecyclerView.setNestedScrollingEnabled(false);
    }


    /**
     * 获取轮播图数据
     */
    private void getBanner() {
        // NO_CACHE means every call hits the network. The tag(this) lets OkGo requests tied to
        // this fragment be cancelled by tag.
        OkGo.<LzyResponse<BannerBean>>post("https://api.service.example/index/banner")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<BannerBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<BannerBean>> response) {
                        // Stops if the fragment is detached or the activity is gone, so no views
                        // are touched after the page has left.
                        if (isDetached() || mActivity == null)
                            return;

                        if (response == null)
                            return;

                        // response.body() is used without a null check; only its data field is
                        // checked here.
                        if (response.body().data == null)
                            return;

                        List<BannerBean.ListBean> banners = response.body().data.getList();

                        // A null or empty list returns before the banner is made visible, so the
                        // banner keeps whatever visibility the layout gives it.
                        if (banners == null || banners.size() == 0)
                            return;
                        mADBanner.setVisibility(View.VISIBLE);
                        // Dark grey dots with a white selected dot, placed 10dp above the banner's
                        // bottom edge.
                        IndicatorView indicatorView = new IndicatorView(mActivity)
                                .setIndicatorColor(Color.DKGRAY)
                                .setIndicatorSelectorColor(Color.WHITE);
                        indicatorView.getParams().bottomMargin = ScreenUtils.dip2px(getContext(), 10);
                        mADBanner.setIndicator(indicatorView);
                        mADBanner.setAutoPlay(true);
                        BaseRecyclerMoreAdapter<BannerBean.ListBean> adapter = new BannerAdapter(mActivity);
                        mADBanner.setAdapter(adapter);
                        // The adapter is attached first and filled afterwards with the fetched
                        // list.
                        adapter.updateItems(banners);
                    }


                    @Override
                    public void onError(Response<LzyResponse<BannerBean>> response) {
                        super.onError(response);
                        Logger.d("  onError -->> ");
                    }
                });
    }

    /**
     * Only the banner and menu are loaded here; the profile, sign-in and coin data are fetched on
     * every onResume.
     */
    @Override
    protected void loadData() {
        super.loadData();
        getBanner();
        getMenuConfig();
    }

    /**
     * 获取功能菜单配置
     */
    private void getMenuConfig() {
        // REQUEST_FAILED_READ_CACHE tries the network first and falls back to the stored copy if
        // the request fails. OkGo delivers that cached copy to onCacheSuccess, not onSuccess.
        OkGo.<LzyResponse<List<AppMenuBean>>>post("https://api.service.example/setting/app_menu")
                .tag(this)
                .cacheMode(CacheMode.REQUEST_FAILED_READ_CACHE)
                .execute(new JsonCallback<LzyResponse<List<AppMenuBean>>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<List<AppMenuBean>>> response) {
                        Logger.d("onSuccess -->> ");
                        // The activity checks keep a late response from building views for a
                        // finishing or destroyed page.
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
                            return;
                        if (response == null) return;
                        if (response.body().data == null) return;
                        initUI(response.body().data);
                    }

                    @Override
                    public void onError(Response<LzyResponse<List<AppMenuBean>>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onCacheSuccess(Response<LzyResponse<List<AppMenuBean>>> response) {
                        super.onCacheSuccess(response);
                    }
                });

    }


    /**
     * Menu groups are read by position: index 0 builds the counter row, index 1 goes to
     * initNormalUI, and the children of indexes 2 and 3 are appended to the grid. Groups past
     * index 3 are ignored. For example, a reply with three groups builds the counter row and adds
     * only group 2's children to the grid.
     */
    private void initUI(List<AppMenuBean> data) {
        for (int i = 0; i < data.size(); i++) {
            // getChils may be null; initAttentionUI and the grid branch both check for null before
            // using it.
            List<AppMenuBean> menuList = data.get(i).getChils();
            switch (i) {
                case 0:
                    initAttentionUI(menuList);
                    break;
                case 1:
                    initNormalUI(menuList);
                    break;
                case 2:
                case 3:
                    if (menuList != null && menuList.size() > 0)
                        mAdapter.addData(menuList);
                    break;
            }
        }


    }

    private void initNormalUI(List<AppMenuBean> itemList) {
    }

    /**
     * Builds one vertical cell per bean: a bold 18sp number over an 11sp title, all sharing the
     * row width equally. A null or empty list makes the row INVISIBLE rather than GONE, so it
     * keeps its space in the layout.
     */
    private void initAttentionUI(List<AppMenuBean> menuList) {
        if (menuList == null || menuList.size() == 0) {
            ll_attention_about.setVisibility(View.INVISIBLE);
            return;
        }
        // Earlier cells are removed first, so a second menu response replaces the row instead of
        // stacking more cells.
        ll_attention_about.removeAllViews();
        ll_attention_about.setVisibility(View.VISIBLE);
        // A 5dp end padding on each number, converted to pixels once for all cells.
        int numberEndPadding = DensityUtils.dp2px(mActivity, 5);
        for (AppMenuBean appMenuBean : menuList) {
            LinearLayout mLl = new LinearLayout(mActivity);
            TextView tvNum = new TextView(mActivity);
            tvNum.setTextColor(ContextCompat.getColor(mContext, R.color.color_1C1C1C));
            tvNum.setTextSize(18);
            tvNum.setTypeface(null, Typeface.BOLD);
            tvNum.setPadding(0, 0, numberEndPadding, 0);
            // The key decides which counter field the new TextView is stored in and which count it
            // starts with. A bean whose key matches none of the four still gets a cell with an
            // empty number and a working click.
            if (TextUtils.equals(appMenuBean.getKey(), "attention")) {
                mTvAttentionNum = tvNum;
                tvNum.setText(attentionNum + "");
            } else if (TextUtils.equals(appMenuBean.getKey(), "fans")) {
                mTvFansNum = tvNum;
                tvNum.setText(fansNum + "");
            } else if (TextUtils.equals(appMenuBean.getKey(), "visitor")) {
                mTvVisitorNum = tvNum;
                tvNum.setText(visitorNum + "");
            } else if (TextUtils.equals(appMenuBean.getKey(), "dynamic")) {
                mDynamicNum = tvNum;
                tvNum.setText(dynamicNum + "");
            }
            // Each cell's click opens its own bean's route through the activity held by this
            // fragment.
            mLl.setOnClickListener(new MenuItemClickListener(this, appMenuBean));
            TextView tvName = new TextView(mActivity);
            tvName.setTextColor(Color.parseColor("#747B85"));
            tvName.setTextSize(11);
            // Two spaces are appended after each title.
            tvName.setText(appMenuBean.getTitle() + "  ");
            mLl.addView(tvNum);
            mLl.addView(tvName);
            // WRAP_CONTENT width with weight 1 splits the leftover row width equally. With four
            // cells, each gets a quarter of the extra space on top of its own content width.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.weight = 1f;
            mLl.setPadding(0, DensityUtils.dp2px(mActivity, 13), 0, DensityUtils.dp2px(mActivity, 12));
            mLl.setGravity(Gravity.CENTER);
            mLl.setLayoutParams(layoutParams);
            mLl.setOrientation(LinearLayout.VERTICAL);
            ll_attention_about.addView(mLl);
        }

    }


    /**
     * One handler serves every listed id. Any click for which ClickUtils.isFastClick returns false
     * is dropped before the switch, which filters out repeated taps.
     */
    @OnClick({R.id.share_img, R.id.tv_sign_title, R.id.ll_wallet, R.id.edit_info, R.id.iv_head
            , R.id.fl_wallet_charge, R.id.view_name, R.id.tv_copy})
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        //点击事件过滤
        if (!ClickUtils.isFastClick())
            return;
        // view_name has no break, so it falls through to iv_head and both open the user detail
        // page.
        switch (view.getId()) {
            //分享邀请好友
            case R.id.share_img:
                RouterChainUtil.parseChain(mActivity, "in://inviteShare");
                break;
            case R.id.tv_sign_title:
                toSign();
                break;
            case R.id.ll_wallet:
                RouterChainUtil.parseChain(mActivity, "in://myAccount");
                break;
            case R.id.view_name:
                //点击个人信息列表
            case R.id.iv_head:
                //点击头像
                toUserInfoDetailActivity();
                break;
            case R.id.edit_info:
                //编辑资料
                UmEvent.onEventObject("ud_data", "主页-编辑资料", "编辑资料");
                UserEditInfoActivity.toActivity(mActivity);
                break;
            case R.id.fl_wallet_charge:
                //钱包充值
                RouterChainUtil.parseChain(mActivity, "in://rechargeCenter");
                break;
            case R.id.tv_copy:
                //id复制
                LoginBean.UserInfoBean infoBean = Shareds.getInstance().getMyInfo();
                if (infoBean != null) {
                    String id = infoBean.getUser_profile_id();
                    if (id != null) {
                        setClipboard(id);
                    }
                }
                break;
            default:
                break;
        }
    }


    /**
     * Puts the text on the system clipboard as plain text under a fixed label, then shows a
     * success toast.
     */
    public void setClipboard(String data) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        // 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText("Label", data);
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
        ToastUtil.showToast("复制成功！");
    }

    /**
     * 获取个人信息
     */
    private void getUserInfo() {
        // On success the profile is stored in Shareds, UndateUserInfoEvent goes out to other
        // subscribers, and refreshData reads the stored profile back to redraw this page. This
        // callback does not check the activity itself; refreshData does.
        OkGo.<LzyResponse<LoginBean.UserInfoBean>>post("https://api.service.example/user/my_profile")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<LoginBean.UserInfoBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<LoginBean.UserInfoBean>> response) {
                        // The data is stored even when it is null, and refreshData then returns
                        // early because the stored profile is null.
                        LoginBean.UserInfoBean bean = response.body().data;
                        Shareds.getInstance().setMyInfo(bean);
                        EventBus.getDefault().post(new UndateUserInfoEvent());
                        refreshData();
                    }
                });
    }

    /**
     * Redraws the header from the profile cached in Shareds rather than from a parameter, so it
     * shows whatever was stored last.
     */
    private void refreshData() {
        if (Shareds.getInstance().getMyInfo() == null)
            return;
        if (mActivity == null || mActivity.isFinishing())
            return;
        LoginBean.UserInfoBean bean = Shareds.getInstance().getMyInfo();
        ImageLoadeUtils.loadImageDefault(mActivity, bean.getAvatar(), mIvHead);
        mHeadVerify.setVisibility(bean.getAvatar_status() == 1 ? View.VISIBLE : View.GONE);

        // The second argument is 0 when vip_expire_date is empty and 2 otherwise; the ID line
        // below uses the same rule.
        mTvNickname.setTextData(bean.getNick_name(),
                TextUtils.isEmpty(bean.getVip_expire_date()) ? 0 : 2
                , ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.color_1C1C1C));

        mTvId.setTextData("ID:" + bean.getUser_profile_id(),
                TextUtils.isEmpty(bean.getVip_expire_date()) ? 0 : 2
                , ContextCompat.getColor(getContext(), R.color.color_1C1C1C));
        ivSex.setSelected(UserInfoFormatUtils.isMale(bean.getGender()));

        // Badge background by gender and level: gender 0 uses the ml set, any other gender uses
        // the hq set, and within each set a level above 20 gets tier 3, 11 to 20 gets tier 2, and
        // 10 or below gets tier 1. For example, gender 0 with level 15 gets icon_ml_bg2, and
        // gender 1 with level 21 gets icon_hq_bg3.
        if (bean.getGender() == 0) {
            if (bean.getLevel() > 20) {
                tvLevel.setBackgroundResource(R.mipmap.icon_ml_bg3);
            } else if (bean.getLevel() > 10) {
                tvLevel.setBackgroundResource(R.mipmap.icon_ml_bg2);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.icon_ml_bg1);
            }
        } else {
            if (bean.getLevel() > 20) {
                tvLevel.setBackgroundResource(R.mipmap.icon_hq_bg3);
            } else if (bean.getLevel() > 10) {
                tvLevel.setBackgroundResource(R.mipmap.icon_hq_bg2);
            } else {
                tvLevel.setBackgroundResource(R.mipmap.icon_hq_bg1);
            }
        }

        tvLevel.setText(bean.getLevel() + "");

        // show_coin 0 hides the red-pack view, and nothing in this class makes it visible again
        // afterwards.
        if (bean.getShow_coin() == 0) {
            meRedPack.setVisibility(View.GONE);
        }

        // The counts go into fields first so that cells built later start correct. Each view is
        // written only if initAttentionUI has already created it, which is why the null checks are
        // needed.
        attentionNum = bean.getFollow_num();
        fansNum = bean.getFans_num();
        visitorNum = bean.getVisit_num();
        dynamicNum = bean.getTrends_num();
        if (mTvAttentionNum != null)
            mTvAttentionNum.setText(attentionNum + "");
        if (mTvFansNum != null)
            mTvFansNum.setText(fansNum + "");
        if (mTvVisitorNum != null)
            mTvVisitorNum.setText(visitorNum + "");
        if (mDynamicNum != null)
            mDynamicNum.setText(dynamicNum + "");

        age.setSelected(UserInfoFormatUtils.isMale(bean.getGender()));
        // The reward image is loaded only when it is present; otherwise its view is hidden.
        if (!TextUtils.isEmpty(bean.getReward_img())) {
            ivHeadBg.setVisibility(View.VISIBLE);
            ImageLoadeUtils.loadImage(mActivity, bean.getReward_img(), ivHeadBg);
        } else {
            ivHeadBg.setVisibility(View.GONE);
        }

    }

    /**
     * Opens the detail page for the user's own ID from Shareds, then logs an analytics event.
     */
    private void toUserInfoDetailActivity() {
        UserDetailNewActivity.toActivity(mActivity, Shareds.getInstance().getUserId());
        UmEvent.onEventObject("me_edit", "我的-编辑资料", "编辑资料");

    }

    /**
     * Runs three independent requests on every resume, with no ordering between their callbacks.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUserInfo();
        getSignData();
        myCoinInfo();
    }

    /**
     * 获取金币信息
     */
    private void myCoinInfo() {
        // Writes the total coin count into the wallet text. This callback has no lifecycle check,
        // unlike most others here.
        OkGo.<LzyResponse<CoinBean>>post("https://api.service.example/coin/my_info")
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CoinBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<CoinBean>> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CoinBean>> response) {
                        Logger.d("onSuccess -->> ");
                        if (response != null && response.body().data != null)
                            mTvWallet.setText(response.body().data.getTotal_coin() + "");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the EventBus subscription and the observer made in init.
        EventBus.getDefault().unregister(this);
        MessageEvent.getInstance().deleteObserver(this);
    }

    /**
     * Delivered on the main thread; when the page is still alive, it re-requests the top guide
     * data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskRefreshEvent(TaskRefreshEvent taskRefreshEvent) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached())
            return;
        //刷新顶部
        initTopGuideData();
    }

    /**
     * Receives notifications from the MessageEvent observable registered in init; it only checks
     * the activity state.
     */
    @Override
    public void update(Observable observable, Object o) {
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
            return;
    }

    /**
     * 处理签到
     */
    private void toSign() {
        // A result of 1 counts as success: it shows the success dialog with signDays, then
        // refetches the sign data so the strip and button update. Any other result shows the
        // server's res_info message, or a fixed failure toast when that message is null.
        Logger.d("  toSign -->> ");
        OkGo.<LzyResponse<RedPackSignBean>>post("https://api.service.example/act/signin")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackSignBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<RedPackSignBean>> response) {
                        Logger.d(" onSuccess -->> ");
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
                            return;
                        if (response == null) return;
                        if (response.body().data == null) return;
                        RedPackSignBean signBean = response.body().data;
                        if (signBean.getResult() == 1) {
                            DaySignSuccessDialog successDialog = new DaySignSuccessDialog(mActivity, signBean);
                            // signDays still holds the count from the last getSignData, fetched
                            // before this sign-in.
                            successDialog.setSignDayNum(signDays);
                            successDialog.show();
                            //刷新数据
                            getSignData();
                        } else {
                            if (response.body().res_info != null)
                                ToastUtil.showToast(response.body().res_info);
                            else
                                ToastUtil.showToast("签到失败");
                        }
                    }

                    @Override
                    public void onError(Response<LzyResponse<RedPackSignBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                    }

                });
    }

    /**
     * 初始化顶部信息
     */
    private void initTopGuideData() {
        // Requests the popup detail of type host_new; the callback reads the host_new task list
        // only after the response and the activity both pass their checks. There is no tag, so
        // cancelling by this fragment's tag does not reach it.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.service.example/index/v1_3_0/pop_detail")
                .params("pop_type", "host_new")
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        Logger.d("  onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        if (response == null) return;
                        if (response.body().data == null) return;
                        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
                            return;
                        DialogGuideNewBean newBean = response.body().data.getHost_new();
                        if (newBean == null || newBean.getTask_list() == null)
                            return;
                        int taskCount = newBean.getTask_list().size();
                    }


                });
    }


    /**
     * Reacts only to tag "me". Trace: the first event leaves clickIndex at 0 and skips the
     * refetch, then sets it to 1. The second event refetches and sets it to 2, and if signToday is
     * 0 it opens the sign dialog. From the third event on, it refetches but never opens the dialog
     * again. Every event also refreshes the guide data and checks for the avatar guide dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainTabEvent(MainTabEvent mainTabEvent) {

        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached())
            return;
        if (TextUtils.isEmpty(mainTabEvent.tag)) {
            return;
        }
        //切换到我的页面
        if (mainTabEvent.tag.equals("me")) {
            if (clickIndex > 0) {
                getUserInfo();
                getSignData();
            }
            clickIndex++;
            //刷新顶部信息
            initTopGuideData();
            //检测是否有需要引导的头像信息
            showCompleteHeadDialog();
            // SHOW_AD_FLAG is the shared flag that the sign dialog's close listener sets to false.
            Logger.d(" clickIndex = " + clickIndex + " ,showSignDialog = " + AppPrefs.SHOW_AD_FLAG);
            //第二次进入 检查签到弹窗
            if (signToday == 0 && clickIndex == 2) {
                showDaySignDialog();
            }
        }
    }

    /**
     * 获取签到信息
     */
    private void getSignData() {
        // Success passes the data to initSignUI. On error, the strip, its container and the sign
        // button are all hidden, so no stale strip stays on screen.
        OkGo.<LzyResponse<RedPackRewardBean>>post("https://api.service.example/act/signin_pop")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<RedPackRewardBean>>() {

                    @Override
                    public void onSuccess(Response<LzyResponse<RedPackRewardBean>> response) {
                        Logger.d(" getSignData onSuccess -->> ");
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed())
                            return;
                        if (response == null) return;
                        if (response.body().data == null) return;
                        RedPackRewardBean rewardBean = response.body().data;
                        initSignUI(rewardBean);
                    }

                    @Override
                    public void onError(Response<LzyResponse<RedPackRewardBean>> response) {
                        super.onError(response);
                        Logger.d(" onError -->> ");
                        if (mActivity == null || mActivity.isFinishing())
                            return;
                        flSign.setVisibility(View.GONE);
                        mRvSign.setVisibility(View.GONE);
                        tvSignTitle.setVisibility(View.GONE);
                    }

                });
    }


    /**
     * When the dialog closes it clears AppPrefs.SHOW_AD_FLAG and refetches sign data, so signToday
     * and the strip reflect anything done inside the dialog.
     */
    private void showDaySignDialog() {
        DaySignDialog signDialog = new DaySignDialog(mActivity);
        signDialog.setCloseListener(new DialogDismissListener() {
            @Override
            public void onDismiss() {
                AppPrefs.SHOW_AD_FLAG = false;
                getSignData();
            }
        });
        signDialog.showDialog();
    }


    private void showCompleteHeadDialog() {
        // Stored JSON under this key can block the request: when it parses to a bean whose
        // isCanShow is false, nothing is fetched. An empty value or a null parse result lets the
        // request go ahead.
        String head = SpUtils.getString("guide_dialog_put_head", "");
        if (!TextUtils.isEmpty(head)) {
            NotifyRemindBean data = new Gson().fromJson(head, NotifyRemindBean.class);
            if (data != null) {
                if (!data.isCanShow()) return;
            }
        }
        // Requests popup type user_avatar; a non-null user_avatar block in the reply opens
        // GuideUpHeadDialog with it.
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.service.example/index/v1_3_0/pop_detail")
                .params("pop_type", "user_avatar")
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<AllDialogDetailBean>> response) {
                        super.onError(response);
                        Logger.d("  onError -->> ");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        if (response == null) return;
                        if (response.body().data == null) return;
                        if (mActivity == null || mActivity.isDestroyed() || mActivity.isFinishing())
                            return;
                        DialogCompleteHeadBean headBean = response.body().data.getUser_avatar();
                        if (headBean == null) return;
                        Logger.d(" showCompleteHeadDialog onSuccess -->>" + new Gson().toJson(response.body().data.getHost_new()));
                        //显示弹窗
                        new GuideUpHeadDialog(mActivity, headBean).show();
                    }


                });
    }

    /**
     * The null check creates the adapter and item decoration once, so calling this again does not
     * add the spacing decoration a second time. The grid has seven columns with 4dp spacing.
     */
    private void initSignAdapter() {
        if (mRewardAdapter == null) {
            mRewardAdapter = new RedPackSignAdapter(mActivity, 1);
            GridLayoutManager manager = new GridLayoutManager(mActivity, 7);
            mRvSign.addItemDecoration(new GridSpacingItemDecoration(7, DensityUtils.dp2px(mActivity, 4), false));
            mRvSign.setLayoutManager(manager);
            mRvSign.setAdapter(mRewardAdapter);
            mRvSign.setNestedScrollingEnabled(false);
        }
    }


    /**
     * Null data or an empty sign list hides the strip, the button and the container, then returns
     * before signToday or signDays are updated.
     */
    private void initSignUI(RedPackRewardBean rewardBean) {
        Logger.d(" initUI -->> ");
        if (rewardBean == null || mRvSign == null
                || rewardBean.getSignin_list() == null || rewardBean.getSignin_list().size() == 0) {
            mRvSign.setVisibility(View.GONE);
            tvSignTitle.setVisibility(View.GONE);
            flSign.setVisibility(View.GONE);
            return;
        }
        // The container is shown before the fields and adapter are updated; the strip and button
        // are shown afterwards.
        flSign.setVisibility(View.VISIBLE);
        List<RedPackRewardBean.SigninListDTO> mList = rewardBean.getSignin_list();
        //正常显示
        signToday = rewardBean.getSignin_today();
        signDays = rewardBean.getSignin_days();
        // Flags only the first day not yet signed. For example, with days marked 1,1,0,0 the entry
        // at index 2 gets setTips(true) and the loop stops.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getSignined() == 0) {
                mList.get(i).setTips(true);
                break;
            }
        }
        if (mRewardAdapter != null) {
            mRewardAdapter.updateItems(mList);
            mRewardAdapter.setSignin_today(signToday);
        }
        mRvSign.setVisibility(View.VISIBLE);
        tvSignTitle.setVisibility(View.VISIBLE);
        // The button accepts taps only when signToday is 0; its colors and text switch on
        // signToday being 1.
        tvSignTitle.setEnabled(signToday == 0);
        tvSignTitle.setBackgroungColor(Color.parseColor(signToday == 1 ? "#80FF7D9F" : "#FFA6BB")
                , Color.parseColor(signToday == 1 ? "#80FF7D9F" : "#F66791"));
        tvSignTitle.setTextColor(getResources().getColor(signToday == 1 ? R.color.color_999999 : R.color.white));
        tvSignTitle.setText(signToday == 1 ? "已签到" : "签到");
        // The consecutive-day count is formatted through SpannableUtils for the counter text.
        tvSignCount.setText(SpannableUtils.getSpannable(mActivity, rewardBean.getSignin_days()));

    }


    /**
     * The sticky event is removed only after the lifecycle check passes. If the activity is gone,
     * the event stays sticky for the next registration instead of being lost.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onCompressHeadEvent(CompressHeadEvent compressHeadEvent) {
        // Events without an image list are ignored. The edit page posts it sticky, so a pick made
        // before this page exists is handled when it is made.
        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached())
            return;
        EventBus.getDefault().removeStickyEvent(compressHeadEvent);
        if (compressHeadEvent.getImages() == null) return;
        Logger.d(" onCompressHeadEvent -->> ");
        compressImages(compressHeadEvent.getImages());
    }

    //压缩头像
    private void compressImages(List<String> compressImages) {
        //filter 可以设置不压缩格式，ignoreBy不压缩的大小 Kb单位
        for (int i = 0; i < compressImages.size(); i++) {
            // Each path gets its own Luban job, and each success starts its own upload and profile
            // update, so two images mean two uploads. ignoreBy(100) leaves images under 100 KB
            // uncompressed. Empty paths and paths ending in .gif (case-insensitive) fail the
            // filter and are not compressed.
            Luban.with(mActivity).load(compressImages.get(i)).ignoreBy(100)
                    .filter(new CompressionPredicate() {
                        @Override
                        public boolean apply(String s) {
                            return !TextUtils.isEmpty(s) && !s.toLowerCase().endsWith(".gif");
                        }
                    }).setCompressListener(new OnCompressListener() {
                @Override
                public void onStart() {
                    //转换开始
                }

                @Override
                public void onSuccess(File file) {
                    // A missing or null result file stops here without any upload.
                    if (file == null || !file.exists()) {
                        return;
                    }
                    //转换成功
                    undateImage(file.getPath());
                }

                @Override
                public void onError(Throwable e) {
                    //转换失败
                    ToastUtil.showToast(new StringBuilder().append("压缩出错").append(e.getMessage()).toString());
                }
            }).launch();
        }
    }

    /**
     * 上传头像
     */
    private void undateImage(String icon) {

        // Uploads the file through OssUtils. On success, the returned object name is sent to the
        // profile update; a failed upload is only logged.
        OssUtils.putOnePhoto(mActivity, icon, new OssUtils.LoadCallBack() {
            @Override
            public void onSuccess(String incrementName) {
                Logger.d(" 上传成功 onSuccess name = " + incrementName);
                //修改用户头像接口
                undateHead(incrementName);
            }

            @Override
            public void onError(String error) {
                Logger.d(" 上传失败 onError ");

            }
        });
    }

    private void undateHead(String incrementName) {

        // Sends the uploaded object name as the poster parameter, with NO_CACHE so the profile
        // change always hits the network.
        OkGo.<LzyResponse<CommonBean>>post("https://api.service.example/user/profile/modify")
                .params("poster", incrementName)
                .cacheMode(CacheMode.NO_CACHE)
                .tag(this)
                .execute(new JsonCallback<LzyResponse<CommonBean>>() {

                    @Override
                    public void onError(Response<LzyResponse<CommonBean>> response) {
                        super.onError(response);
                        Logger.d("updateUserInfo --->> ", "onError");
                    }

                    @Override
                    public void onSuccess(Response<LzyResponse<CommonBean>> response) {
                        Logger.d("updateUserInfo --->> ", "onSuccess");
                        if (mActivity == null || mActivity.isFinishing() || mActivity.isDestroyed() || isDetached())
                            return;
                        // The full image address is the configured OSS path prefix plus the
                        // uploaded name. For example, a prefix ending in "/" plus "a.jpg" gives
                        // that prefix followed by "a.jpg".
                        String imagePath = SpUtilsTagKey.getOssPhotoPath() + incrementName;
                        Logger.d(" undateHead =  " + imagePath);
                        // The cached profile is patched in place so that refreshData and other
                        // readers of Shareds see the new avatar without another profile request.
                        LoginBean.UserInfoBean infoBean = Shareds.getInstance().getMyInfo();
                        if (infoBean != null) {
                            infoBean.setAvatar(imagePath);
                            Shareds.getInstance().setMyInfo(infoBean);
                        }
                        ImageLoadeUtils.loadOvalImage(mActivity, imagePath, mIvHead);
                    }
                });
    }

}
