package com.selneren.app.ui.message.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.bean.message.FllowHeartBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.dialog.AccostDialog;
import com.selneren.app.event.ReWardGiftEvent;
import com.selneren.app.ui.fllowCall.FllowHeartCallActivity;
import com.selneren.app.ui.me.activity.MyAttentionActivity;
import com.selneren.app.ui.me.activity.MyFansActivity;
import com.selneren.app.ui.me.activity.MyVisitorActivity;
import com.selneren.app.ui.message.presenter.MessagePresenter;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.NotifyUtils;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.SlideRecyclerView;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.view.reward.RewardLayout;
import com.selneren.app.view.reward.adapter.RewardGiftAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import listener.MessageCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages tab: the notify bar while notifications are off, the follow-heart call header, the
 * conversation list (tap opens the chat, long tap removes it; an empty list offers the greeting
 * recommendations once) and the gifts received.
 */
public class MsgListFragment extends BaseFragment implements MessageCallback, Observer {

    @BindView(R.id.rv_message)
    SlideRecyclerView rv_message;
    @BindView(R.id.rv_fllow_head)
    RecyclerView mRvFllowHead;
    @BindView(R.id.tv_fllow_num)
    TextView mTvFllowNum;
    @BindView(R.id.tv_fllow_num_note)
    TextView mTvFllowNumNote;
    @BindView(R.id.tv_fllow_note)
    TextView mTvFllowNote;
    @BindView(R.id.tv_fllow_call)
    TextView mTvFllowCall;
    @BindView(R.id.tv_fllow_voice_note1)
    TextView mTvFllowVoiceNote1;
    @BindView(R.id.tv_fllow_voice_note2)
    TextView mTvFllowVoiceNote2;
    @BindView(R.id.ll_fllow_call_voice)
    LinearLayout mLlFllowCallVoice;
    @BindView(R.id.ll_fllow_heart)
    LinearLayout mLlFllowHeart;
    @BindView(R.id.ll_open_notify)
    ConstraintLayout mLlOpenNotify;
    @BindView(R.id.ll_notify)
    LinearLayout mLlOpenNotifys;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_reward)
    RewardLayout mRewardLayout;
    @BindView(R.id.ll_discount)
    LinearLayout llDiscount;
    @BindView(R.id.tv_discount_title)
    TextView tvDisCountTitle;

    private MessagePresenter mPresenter;
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<String> heads = new ArrayList<>();
    private boolean notifyClosed;
    private boolean accostOffered;

    @Override
    public View initView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_msg_list, null);
    }

    @Override
    public void init() {
        mPresenter = new MessagePresenter(mActivity, this);
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        mRewardLayout.setAdapter(new RewardGiftAdapter(mActivity));
        mRvFllowHead.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvFllowHead.setAdapter(new HeadAdapter());
        rv_message.setLayoutManager(new LinearLayoutManager(mActivity));
        rv_message.setAdapter(new ConversationAdapter());
        refreshLayout.setOnRefreshListener(layout -> refresh());
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean enabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        mLlOpenNotifys.setVisibility(enabled || notifyClosed ? View.GONE : View.VISIBLE);
    }

    private void refresh() {
        mPresenter.getFllowInfo();
        loadConversations();
    }

    private void loadConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                if (rv_message == null) {
                    return;
                }
                refreshLayout.finishRefresh();
                conversations.clear();
                if (list != null) {
                    conversations.addAll(list);
                }
                rv_message.getAdapter().notifyDataSetChanged();
                if (conversations.isEmpty() && !accostOffered) {
                    accostOffered = true;
                    mPresenter.getOneAccostList();
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                refreshLayout.finishRefresh();
            }
        }, Conversation.ConversationType.PRIVATE);
    }

    @Override
    public void getFllowInfo(FllowHeartBean bean) {
        if (mLlFllowHeart == null) {
            return;
        }
        mLlFllowHeart.setVisibility(View.VISIBLE);
        mTvFllowNum.setText(String.valueOf(bean.getOnline_num()));
        mTvFllowNote.setText(bean.getTitle());
        mTvFllowCall.setText(bean.getCall_note());
        mTvFllowVoiceNote1.setText(bean.getVoice_note1());
        mTvFllowVoiceNote2.setText(bean.getVoice_note2());
        heads.clear();
        if (bean.getAvatars() != null) {
            heads.addAll(bean.getAvatars());
        }
        mRvFllowHead.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void getOneAccostList(RecListBean bean) {
        if (mActivity == null || mActivity.isFinishing() || bean.getList() == null || bean.getList().isEmpty()) {
            return;
        }
        new AccostDialog(mActivity, bean.getList()).show();
    }

    @Override
    public void update(Observable observable, Object arg) {
        if (rv_message != null) {
            loadConversations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReWardGiftEvent(ReWardGiftEvent event) {
        if (mRewardLayout != null) {
            mRewardLayout.put(event.reWardBean);
        }
    }

    @OnClick({R.id.ll_fllow_call_voice, R.id.ll_open_notify, R.id.cl_fllow_call_video, R.id.tv_discount_to_pay,
            R.id.iv_guanzhu, R.id.iv_fensi, R.id.iv_lookme, R.id.iv_open_push_close})
    public void onClick(View view) {
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_fllow_call_voice:
                PermissionUtils.checkSoundPermission(mActivity, granted -> startHeartCall(granted, 0, CallConstants.SOUND_PERMISSION_TIP));
                break;
            case R.id.cl_fllow_call_video:
                PermissionUtils.checkVideoPermission(mActivity, granted -> startHeartCall(granted, 1, CallConstants.VIDEO_PERMISSION_TIP));
                break;
            case R.id.ll_open_notify:
                NotifyUtils.toSettingActivity(mActivity);
                break;
            case R.id.iv_open_push_close:
                notifyClosed = true;
                mLlOpenNotifys.setVisibility(View.GONE);
                break;
            case R.id.tv_discount_to_pay:
                RouterUtilKt.navCostActivity(mActivity);
                break;
            case R.id.iv_guanzhu:
                startActivity(new Intent(mActivity, MyAttentionActivity.class));
                break;
            case R.id.iv_fensi:
                startActivity(new Intent(mActivity, MyFansActivity.class));
                break;
            case R.id.iv_lookme:
                startActivity(new Intent(mActivity, MyVisitorActivity.class));
                break;
        }
    }

    /** Opens the follow-heart call (0 voice, 1 video) once the permission is granted and no call runs. */
    private void startHeartCall(boolean granted, int type, String deniedTip) {
        if (!granted) {
            ToastUtil.showToast(deniedTip);
            return;
        }
        AgoraCallProxy.getInstance().checkCallState(inCall -> {
            if (!inCall) {
                FllowHeartCallActivity.toActivity(type, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    private class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int size = getResources().getDimensionPixelSize(R.dimen.msg_head_size);
            ImageView head = new ImageView(parent.getContext());
            head.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            return new RecyclerView.ViewHolder(head) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ImageLoadeUtils.loadOvalImage(mActivity, heads.get(position), (ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return heads.size();
        }
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_conversation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Conversation conversation = conversations.get(position);
            View item = holder.itemView;
            ((TextView) item.findViewById(R.id.tv_name)).setText(conversation.getTargetId());
            ((TextView) item.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(conversation.getSentTime(), "MM-dd HH:mm"));
            TextView unread = item.findViewById(R.id.tv_unread);
            unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            unread.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            item.setOnClickListener(v -> RouterUtilKt.navChat(mActivity, conversation.getTargetId()));
            item.setOnLongClickListener(v -> {
                RongIMClient.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), null);
                conversations.remove(conversation);
                notifyDataSetChanged();
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }
}
