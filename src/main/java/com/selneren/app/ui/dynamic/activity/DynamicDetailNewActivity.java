/*
 * Shows one post, looked up by the moment_id extra, with a likes list and, when show_comment is 1,
 * also a comment list and a bottom comment bar. init registers on EventBus, builds the pages and
 * the input bar, then asks DynamicPresenter for the post. The presenter answers through getDetail,
 * which fills the header holder and the two label counts. While typing a comment, the screen swaps
 * between the soft keyboard and an emoji panel sized to the stored keyboard height, and viewType
 * tracks which is showing. Sending posts the typed text as a CommentTextEvent, count events from
 * the lists keep the labels current, and EventBus is unregistered in onDestroy.
 */
package com.selneren.app.ui.dynamic.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.selneren.app.R;
import com.selneren.app.base.BaseActivity;
import com.selneren.app.bean.dynamic.DynamicListBean;
import com.selneren.app.event.CommentEvent;
import com.selneren.app.event.CommentNumEvent;
import com.selneren.app.event.CommentTextEvent;
import com.selneren.app.event.LikeNumEvent;
import com.selneren.app.ui.dynamic.adapter.DynamicItemAdapter;
import com.selneren.app.ui.dynamic.fragment.DynamicCommentFragment;
import com.selneren.app.ui.dynamic.fragment.DynamicLikesFragment;
import com.selneren.app.ui.dynamic.presenter.DynamicPresenter;
import com.selneren.app.ui.home.UserDetailNewActivity;
import com.selneren.app.ui.message.adapter.MsgFragmentAdapter;
import com.selneren.app.ui.message.fragment.EmojiFragment;
import com.selneren.app.ui.voice.VoicePlayer;
import com.selneren.app.utils.AudioUtil;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.PUtil;
import com.selneren.app.utils.SharedsOtherInfo;
import com.selneren.app.utils.UserUtilKt;
import com.selneren.app.view.RoundTextView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.vanniktech.emoji.EmojiEditText;

import contract.DynamicDetailView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import log.Logger;

public class DynamicDetailNewActivity extends BaseActivity implements DynamicDetailView {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.vp)
    ViewPager mViewPager;    //fragment

    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;

    @BindView(R.id.tv_likes_num)
    TextView tvLikeNum;


    @BindView(R.id.edit_commit)
    EmojiEditText mEditText;           //评论框

    @BindView(R.id.btnEmoticon)
    View btnEmoticon;           //表情图标

    @BindView(R.id.tv_send)
    View tvSend;

    @BindView(R.id.rl_bottom)
    View rlBottom;           //bottom bar

    @BindView(R.id.emoji_container)
    FrameLayout emojiContainer;           //表情布局容器

    /**
     * 表情对象
     */
    private EmojiFragment emojiFragment;

    /**
     * Wraps the dynamic_content header view. It is created in initHead on the first getDetail, so
     * it is null until the presenter answers, and the lifecycle hooks below check for that.
     */
    private DynamicItemAdapter.DynamicItemViewHolder dynamicViewHolder;

    private DynamicLikesFragment likesFragment;
    private DynamicCommentFragment commentFragment;

    private int viewType = 3;//1是表情；2是键盘；3是初始状态

    /**
     * Both values are read from the Intent and default to 0 when the extra is absent. show_comment
     * must be exactly 1 to enable the comment page, the bottom bar and the touch handling.
     */
    private int moment_id;
    private int show_comment;
    private DynamicPresenter mPresenter;
    /**
     * The post returned by the presenter. It is null until getDetail runs, which is why the header
     * and follow clicks return early.
     */
    private DynamicListBean.ListBean dynamicListBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dynamic_new_detail;
    }

    @Override
    protected void init() {
        super.init();
        EventBus.getDefault().register(this);
        moment_id = getIntent().getIntExtra("moment_id", 0);
        show_comment = getIntent().getIntExtra("show_comment", 0);
        Logger.d(" moment_id = " + moment_id);
        // initView must come before getData: getDetail hands the author id to commentFragment,
        // which initFragment creates, and binds views that must already be set up.
        initView();
        getData();
    }

    private void getData() {
        // The presenter is given this activity as its view, and its result comes back through
        // getDetail.
        mPresenter = new DynamicPresenter(this, this, moment_id);
        mPresenter.getDynamicData();
    }

    private void initFragment() {
        List<Fragment> mFragmentList = new ArrayList<>();

        likesFragment = DynamicLikesFragment.getInstance(moment_id);
        commentFragment = DynamicCommentFragment.getInstance(moment_id);

        // With comments on, page 0 is comments and page 1 is likes, matching the tv_comment_num
        // and tv_likes_num clicks; otherwise likes is the only page.
        if (show_comment == 1) {//是否显示评论
            mFragmentList.add(commentFragment);
            mFragmentList.add(likesFragment);
        } else {
            mFragmentList.add(likesFragment);
        }

        MsgFragmentAdapter mFragmentAdapter = new MsgFragmentAdapter(getSupportFragmentManager(), mFragmentList);
//        设置适配器
        mViewPager.setAdapter(mFragmentAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles the two labels for whichever page is now shown.
                showFragment(mFragmentAdapter.getItem(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // ViewPager does not call onPageSelected for its starting page, so the labels are styled
        // for page 0 here.
        showFragment(mFragmentList.get(0));
    }

    private void initView() {
        initFragment();
        initEdit();

        // When comments are off, the bar and the comment label are hidden, leaving only the likes
        // label.
        rlBottom.setVisibility(show_comment == 1 ? View.VISIBLE : View.GONE);
        tvCommentNum.setVisibility(show_comment == 1 ? View.VISIBLE : View.GONE);
        // The follow button and the two tabs go to onClick too; the binder wires only the others.
        for (int id : new int[]{R.id.tv_attention, R.id.tv_comment_num, R.id.tv_likes_num}) {
            findViewById(id).setOnClickListener(this::onClick);
        }


        // The panel takes the saved keyboard height, so replacing the keyboard with the panel
        // keeps the input bar at the same height on screen.
        ViewGroup.LayoutParams layoutParams = emojiContainer.getLayoutParams();
        layoutParams.height = SharedsOtherInfo.getInstance().getKeyboardHeight();
        emojiContainer.setLayoutParams(layoutParams);

        // Emoji in the box are drawn at 20dp, converted to pixels by PUtil.dip2px.
        mEditText.setEmojiSize(PUtil.dip2px(20.0F));
    }

    private void initEdit() {
        mEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focusing the box counts as keyboard mode 2, which schedules the emoji panel to
                // close.
                if (hasFocus) {
                    showEmojiLayout(2);
                }
            }
        });
    }

    /**
     * 切换显示表情菜单
     *
     * @param type 1是表情；2是键盘；3是收起
     */
    private void showEmojiLayout(final int type) {
        // The EmojiFragment is created and added to emoji_container only on first use, bound to
        // mEditText, and reused after that.
        if (emojiFragment == null) {
            emojiFragment = new EmojiFragment();
            emojiFragment.setEditText(mEditText);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.emoji_container, emojiFragment, "");
            transaction.commit();
        }
        viewType = type;
        if (type == 1) {
            // ADJUST_NOTHING stops the window from resizing when the keyboard hides, so the panel
            // can take the keyboard's place.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); // 隐藏键盘
            emojiContainer.setVisibility(View.VISIBLE);
        } else if (type == 2) {
            // The switch back to resize mode and the panel hide wait 250 ms, so the panel stays in
            // place while the keyboard opens; viewType already reads 2 during that delay.
            emojiContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    emojiContainer.setVisibility(View.GONE);
                }
            }, 250);
        } else {
            // Collapse: the panel and the keyboard are both hidden and resize mode is restored.
            emojiContainer.setVisibility(View.GONE);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0); // 隐藏键盘
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * 根据当前Fragment调整标签样式
     */
    private void showFragment(Fragment fragment) {
        // The active page's label gets 16sp and color_333333, the other gets 14sp and
        // color_666666. Any fragment other than the likes one counts as the comment page.
        if (fragment instanceof DynamicLikesFragment) {
            tvCommentNum.setTextColor(getResources().getColor(R.color.color_666666));
            tvCommentNum.setTextSize(14);
            tvLikeNum.setTextColor(getResources().getColor(R.color.color_333333));
            tvLikeNum.setTextSize(16);
        } else {
            tvLikeNum.setTextColor(getResources().getColor(R.color.color_666666));
            tvLikeNum.setTextSize(14);
            tvCommentNum.setTextColor(getResources().getColor(R.color.color_333333));
            tvCommentNum.setTextSize(16);
        }
    }

    /**
     * 显示键盘
     */
    private void showSoftKeyboard() {
        try {
            if (mContext == null) {
                return;
            }
            InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_FORCED asks the input method to open even without a user request. Any exception
            // is swallowed, so a failure leaves the keyboard closed.
            imm.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    /**
     * 隐藏键盘
     */
    private void hintSoftKeyboard() {
        try {
            mEditText.setText("");
            mEditText.setHint("就等着你的评论啦～");

            InputMethodManager imm = (InputMethodManager) (mEditText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE));
            if (imm != null) {
                imm.hideSoftInputFromWindow(mEditText.getWindowToken(),
                        0);
            }
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.btnEmoticon, R.id.iv_back, R.id.tv_send, R.id.iv_head, R.id.tv_name})
    public void onClick(View view) {
        // Shared handler. The five ids in the annotation are wired by the binding class with
        // debounced listeners; the other three are wired in initView.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btnEmoticon://表情
                showEmojiLayout(1);
                break;
            case R.id.tv_send:
                // Sending continues only when ClickUtils.isFastClick() returns true. After the
                // text is posted, the input collapses with mode 3.
                if (!ClickUtils.isFastClick()) {
                    return;
                }
                EventBus.getDefault().post(new CommentTextEvent(mEditText.getText().toString()));
                showEmojiLayout(3);
                break;
            case R.id.iv_head:
            case R.id.tv_name:
                if (dynamicListBean == null) {
                    return;
                }
                UserDetailNewActivity.toActivity(mContext, dynamicListBean.getUser_id());
                break;
            case R.id.tv_attention:
                if (dynamicListBean == null || mPresenter == null) {
                    return;
                }

                // A getIs_liked() value of 1 sends 0, and any other value sends 1. The tapped view
                // is cast to RoundTextView, so tv_attention must be one.
                if (dynamicListBean.getIs_liked() == 1) {
                    mPresenter.user_follow((RoundTextView) view, dynamicListBean, 0);
                } else {
                    mPresenter.user_follow((RoundTextView) view, dynamicListBean, 1);
                }
                break;
            case R.id.tv_comment_num:
                if (mViewPager != null) {
                    // Page 0 is the comment page only when show_comment is 1; see initFragment.
                    mViewPager.setCurrentItem(0);
                }
                break;
            case R.id.tv_likes_num:
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(1);
                }
                break;
        }
    }

    private void initHead() {
        if (dynamicListBean == null) {
            return;
        }

        // The holder is built once and rebound on later calls.
        if (dynamicViewHolder == null) {
            dynamicViewHolder = new DynamicItemAdapter.DynamicItemViewHolder(findViewById(R.id.dynamic_content));
        }

        if (UserUtilKt.isSelf(dynamicListBean.getUser_id()))
        {
            // The holder is given type 2 only for the user's own post; other posts keep the
            // holder's default type.
            dynamicViewHolder.setDynamicType(2);
        }

        // The labels read, for example, 全部评论(12) and 点赞(30) from the post's counts; the count
        // events below later overwrite them.
        tvCommentNum.setText("全部评论(" + dynamicListBean.getComment_num() + ")");
        tvLikeNum.setText("点赞(" + dynamicListBean.getLike_num() + ")");

        // The header is bound with position -1, and its item click listener is cleared so tapping
        // the header does nothing as a row.
        dynamicViewHolder.bind(dynamicListBean, -1);
        dynamicViewHolder.itemView.setOnClickListener(null);
    }

    @Override
    public boolean dispatchTouchEvent(final MotionEvent event) {

        // This runs only on ACTION_DOWN in comment mode. If nothing is open (viewType 3) and focus
        // is not in an EditText, the touch passes straight through. Otherwise a touch above the
        // bar's top collapses the input: with the bar top at y 2000, a touch at 1500 collapses and
        // a touch at 2100 does not. The event is dispatched normally afterwards in every case.
        if (event.getAction() == MotionEvent.ACTION_DOWN && show_comment==1) {
            View v = getCurrentFocus();
            if (viewType == 3 && !(v instanceof EditText)) {
                return super.dispatchTouchEvent(event);
            }
            int[] loc = {0, 0};
            rlBottom.getLocationInWindow(loc);
            if (event.getY() < loc[1]) {
                showEmojiLayout(3);
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void getDetail(DynamicListBean.ListBean bean) {
        // A result that arrives while the activity is finishing or destroyed is ignored.
        if (isFinishing() || isDestroyed() || mContext == null) {
            return;
        }
        dynamicListBean = bean;
        if (commentFragment != null) {
            // The comment page receives the author's id once the post is known.
            commentFragment.setUserId(dynamicListBean.getUser_id());
        }
        initHead();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        if (mContext == null || isFinishing() || isDestroyed() || event.getBean() == null) {
            return;
        }
        // Replying to a comment. The keyboard is forced open only when the isSoftShowing estimate
        // says it is closed; the hint then puts the target's nickname in place of {0}.
        if (!isSoftShowing()) {
            mEditText.requestFocus();
            mEditText.setFocusable(true);
            showSoftKeyboard();
        }
        mEditText.setHint(MessageFormat.format("回复@{0}:", event.getBean().getNickname()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLikeNumEvent(LikeNumEvent event) {
        if (isFinishing() || isDestroyed() || mContext == null) {
            return;
        }
        tvLikeNum.setText("点赞(" + event.getNum() + ")");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentNumEvent(CommentNumEvent event) {
        if (isFinishing() || isDestroyed() || mContext == null) {
            return;
        }
        tvCommentNum.setText("全部评论(" + event.getNum() + ")");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Audio is stopped on exit unless VoicePlayer reports it is shown, in which case the audio
        // keeps running.
        if (!VoicePlayer.getInstance().getIsShown()) {
            AudioUtil.getInstance().stop();
        }

        // All video players are released, and the EventBus register call from init is matched
        // here.
        GSYVideoManager.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dynamicViewHolder != null) {
            // The header video pauses and resumes with the activity; nothing happens before the
            // post has loaded.
            dynamicViewHolder.mVideoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dynamicViewHolder != null) {
            dynamicViewHolder.mVideoPlayer.onVideoResume();
        }
    }

    //点击返回键
    @Override
    public void onBackPressed() {
        if (dynamicViewHolder != null) {
            // The header video's callback is detached before back navigation continues.
            dynamicViewHolder.mVideoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }


    /**
     * 底部虚拟按键栏的高度
     *
     * @return int
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getSoftButtonsBarHeight() {
        // Returns the real display height minus the usable height: 2400 real and 2280 usable gives
        // 120 px. It returns 0 when the two match or when mContext is null.
        if (mContext == null) {
            return 0;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        //这个方法获取可能不是真实屏幕的高度
        mContext.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int usableHeight = metrics.heightPixels;
        //获取当前屏幕的真实高度
        mContext.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        }
        return 0;
    }

    /**
     * 键盘是否正在显示
     *
     * @return boolean
     */
    public boolean isSoftShowing() {
        // Treats the keyboard as open when the visible frame's bottom plus the button bar height
        // is below two thirds of the decor height. With a height of 2400 the limit is 1600, so a
        // bottom of 1300 counts as shown, while 2280 plus 120 counts as hidden. mContext must not
        // be null here.
        int screenHeight = mContext.getWindow().getDecorView().getHeight();

        Rect rect = new Rect();
        mContext.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        return screenHeight * 2 / 3 > rect.bottom + getSoftButtonsBarHeight();
    }

}
