/*
 * Feeds one ConcatAdapter in rv_message from several sources: IM conversations first, then a
 * one-row header and the recommended users. refresh runs from init and from pull-to-refresh. It
 * asks MessagePresenter for the follow-heart info and the recommendations, which come back through
 * the overridden getFllowInfo and getOneAccostList, and it reloads private and system
 * conversations from the IM client. MessageEvent notifications, IM user-info updates and EventBus
 * events for one-key greetings and gifts keep the screen current; init registers each of them and
 * onDestroyView undoes each one. Callbacks first check that a bound view is non-null, so results
 * arriving after the views are unbound are dropped.
 */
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
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.TimeUtils;
import com.selneren.app.R;
import com.selneren.app.base.BaseFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.bean.guide.AllDialogDetailBean;
import com.selneren.app.bean.home.RecListBean;
import com.selneren.app.bean.message.FllowHeartBean;
import com.selneren.app.bean.message.RecListV4Bean;
import com.selneren.app.bean.message.UserRecListBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.callhelper.AgoraCallProxy;
import com.selneren.app.callhelper.CallConstants;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.event.ReWardGiftEvent;
import com.selneren.app.eventbean.QuickChatBean;
import com.selneren.app.ui.fllowCall.FllowHeartCallActivity;
import com.selneren.app.ui.me.activity.MyAttentionActivity;
import com.selneren.app.ui.me.activity.MyFansActivity;
import com.selneren.app.ui.me.activity.MyVisitorActivity;
import com.selneren.app.ui.message.activity.MsgCallActivity;
import com.selneren.app.ui.message.activity.OfficialPushActivity;
import com.selneren.app.ui.message.adapter.UserRecListAdapter;
import com.selneren.app.ui.message.adapter.UserRecListNewAdapter;
import com.selneren.app.ui.message.presenter.MessagePresenter;
import com.selneren.app.utils.ClickUtils;
import com.selneren.app.utils.ImageLoadeUtils;
import com.selneren.app.utils.NotifyUtils;
import com.selneren.app.utils.PermissionUtils;
import com.selneren.app.utils.RouterUtilKt;
import com.selneren.app.utils.Shareds;
import com.selneren.app.utils.SlideRecyclerView;
import com.selneren.app.utils.ToastUtil;
import com.selneren.app.view.reward.RewardLayout;
import com.selneren.app.view.reward.adapter.RewardGiftAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import listener.MessageCallback;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The messages tab: the notify bar while notifications are off, the first-recharge offer, the follow-heart call
 * header, the conversation list with the peers' names and avatars (tap opens the chat or the official messages, long
 * tap removes it), under it the recommended users (a woman greets them in a batch, a man starts a chat with one;
 * both can accost them all at once) and the gifts received.
 */
public class MsgListFragment extends BaseFragment implements MessageCallback, Observer, RongUserInfoManager.UserDataObserver {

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
    /**
     * Backing list of ConversationAdapter. loadConversations replaces its contents wholesale, and
     * a long press removes single entries.
     */
    private final List<Conversation> conversations = new ArrayList<>();
    private final List<String> heads = new ArrayList<>();
    /**
     * Shared by reference with UserRecListNewAdapter, so it is only cleared and refilled in place,
     * never reassigned. It holds at most one batch.
     */
    private final List<RecListV4Bean.ListBean> recBatches = new ArrayList<>();
    /**
     * Drives RecHeaderAdapter's row count and the id string of the one-key accost. The row
     * adapters receive copies of it.
     */
    private final List<UserRecListBean.ListBean> recUsers = new ArrayList<>();
    private UserRecListAdapter mRecAdapter;
    private UserRecListNewAdapter mRecNewAdapter;
    private RecHeaderAdapter mRecHeader;
    private ConversationAdapter mConversationAdapter;
    /**
     * Set by the notify bar's close button and kept only in this fragment instance, so onResume
     * keeps the bar hidden afterwards without saving the choice anywhere.
     */
    private boolean notifyClosed;

    @Override
    public View initView() {
        return LayoutInflater.from(mActivity).inflate(R.layout.fragment_msg_list, null);
    }

    @Override
    public void init() {
        mPresenter = new MessagePresenter(mActivity, this);
        MessageEvent.getInstance().addObserver(this);
        EventBus.getDefault().register(this);
        RongUserInfoManager.getInstance().addUserDataObserver(this);
        mRewardLayout.setAdapter(new RewardGiftAdapter(mActivity));
        mRvFllowHead.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvFllowHead.setAdapter(new HeadAdapter());
        rv_message.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecAdapter = new UserRecListAdapter(mActivity);
        mRecNewAdapter = new UserRecListNewAdapter(mActivity, recBatches);
        mRecHeader = new RecHeaderAdapter();
        // Only a loaded profile with gender 0 picks the batch adapter; a missing profile falls to
        // the row adapter. The choice is fixed for this view because the ConcatAdapter is built
        // only here.
        boolean woman = Shareds.getInstance().getMyInfo() != null && Shareds.getInstance().getMyInfo().getGender() == 0;
        mConversationAdapter = new ConversationAdapter();
        // The order of the adapters here sets the order on screen. The header reports zero rows
        // while recUsers is empty, so it disappears together with the recommendations.
        rv_message.setAdapter(new ConcatAdapter(mConversationAdapter, mRecHeader, woman ? mRecNewAdapter : mRecAdapter));
        getView().findViewById(R.id.iv_call_record).setOnClickListener(v -> startActivity(new Intent(mActivity, MsgCallActivity.class)));
        refreshLayout.setOnRefreshListener(layout -> refresh());
        // refresh runs at once so the tab fills without a pull. The discount offer loads only
        // here, not on pull-to-refresh.
        refresh();
        loadDiscount();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecked on every resume, so coming back from the system settings opened by
        // ll_open_notify hides the bar once notifications are allowed.
        boolean enabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        mLlOpenNotifys.setVisibility(enabled || notifyClosed ? View.GONE : View.VISIBLE);
    }

    private void refresh() {
        // The three loads run independently. Only the conversation load ends the refresh
        // animation, on success or on error.
        mPresenter.getFllowInfo();
        mPresenter.getOneAccostList();
        loadConversations();
    }

    /** The first-recharge offer, while the backend has one for this user. */
    private void loadDiscount() {
        OkGo.<LzyResponse<AllDialogDetailBean>>post("https://api.app.example/index/v1_3_0/pop_detail")
                .params("pop_type", "new_recharge")
                .tag(this)
                .execute(new JsonCallback<LzyResponse<AllDialogDetailBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<AllDialogDetailBean>> response) {
                        AllDialogDetailBean bean = response.body().data;
                        // The llDiscount check drops a response that arrives after the views are
                        // unbound. The offer bar's visibility is set only here, and only to
                        // VISIBLE.
                        if (llDiscount == null || bean == null || bean.getNew_recharge() == null) {
                            return;
                        }
                        // Title and content are joined with a full-width colon, for example title
                        // "A" and content "B" give "A：B".
                        tvDisCountTitle.setText(bean.getNew_recharge().getTitle() + "：" + bean.getNew_recharge().getContent());
                        llDiscount.setVisibility(View.VISIBLE);
                    }
                });
    }

    private void loadConversations() {
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> list) {
                // Guards against a result arriving after the views are unbound. The callback works
                // on refreshLayout and the adapter, which belong to those views.
                if (rv_message == null) {
                    return;
                }
                // Finishes the pull indicator even when the list is unchanged.
                refreshLayout.finishRefresh();
                conversations.clear();
                // A null result is treated as no conversations, so the list empties instead of
                // keeping stale rows.
                if (list != null) {
                    conversations.addAll(list);
                }
                mConversationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                refreshLayout.finishRefresh();
            }
        }, Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM);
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
        // The avatar strip is replaced in full; a null avatar list leaves it empty.
        heads.clear();
        if (bean.getAvatars() != null) {
            heads.addAll(bean.getAvatars());
        }
        // HeadAdapter reads heads directly, so notifying it is enough to redraw.
        mRvFllowHead.getAdapter().notifyDataSetChanged();
    }

    /** The recommended users, as one batch of this moment and as rows. */
    @Override
    public void getOneAccostList(RecListBean bean) {
        // A null list keeps the previous recommendations. An empty list clears them, which also
        // hides the header.
        if (rv_message == null || bean.getList() == null) {
            return;
        }
        recUsers.clear();
        recUsers.addAll(bean.getList());
        recBatches.clear();
        if (!recUsers.isEmpty()) {
            // The single batch is labelled with the current time as "HH:mm" and gets its own copy
            // of the users. For example, a load at 09:05 gives the label "09:05". No batch is
            // added when there are no users.
            recBatches.add(new RecListV4Bean.ListBean(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("HH:mm")), new ArrayList<>(recUsers)));
        }
        // Passes a fresh copy, so later clearing of recUsers cannot change the list handed over.
        mRecAdapter.updateItems(new ArrayList<>(recUsers));
        // All three adapters are notified whichever row adapter is attached, so header and rows
        // stay in step with recUsers and recBatches.
        mRecNewAdapter.notifyDataSetChanged();
        mRecHeader.notifyDataSetChanged();
    }

    /** A one-key greeting went out: the recommended users are greeted, the conversations show. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQuickChat(QuickChatBean bean) {
        // The recommendations are emptied locally, without a server call, which also drops the
        // header to zero rows. Conversations then reload so that the greeted users' chats appear.
        if (rv_message != null) {
            recUsers.clear();
            recBatches.clear();
            mRecAdapter.updateItems(new ArrayList<>());
            mRecNewAdapter.notifyDataSetChanged();
            mRecHeader.notifyDataSetChanged();
            loadConversations();
        }
    }

    @Override
    public void onUserUpdate(UserInfo info) {
        if (rv_message != null) {
            // Every row is rebound because ConversationAdapter looks up names and avatars on each
            // bind, so updated cache entries show without reloading the list.
            mConversationAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Any MessageEvent notification reloads the whole conversation list from the IM client;
        // the argument is not inspected.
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
        // Taps are ignored whenever ClickUtils.isFastClick returns false.
        if (!ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ll_fllow_call_voice:
                // Type 0 is the voice call and 1 the video call. The permission result arrives in
                // the callback and goes to startHeartCall together with the tip to show on denial.
                PermissionUtils.checkSoundPermission(mActivity, granted -> startHeartCall(granted, 0, CallConstants.SOUND_PERMISSION_TIP));
                break;
            case R.id.cl_fllow_call_video:
                PermissionUtils.checkVideoPermission(mActivity, granted -> startHeartCall(granted, 1, CallConstants.VIDEO_PERMISSION_TIP));
                break;
            case R.id.ll_open_notify:
                NotifyUtils.toSettingActivity(mActivity);
                break;
            case R.id.iv_open_push_close:
                // Hides the bar for this fragment instance only; onResume respects the flag.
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
        // The call state is checked asynchronously. When a call is already running the tap does
        // nothing and shows no message.
        AgoraCallProxy.getInstance().checkCallState(inCall -> {
            if (!inCall) {
                FllowHeartCallActivity.toActivity(type, false);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Undoes each registration made in init before the views go away. Without this, the
        // singletons would keep this fragment and call into it after its views are unbound.
        MessageEvent.getInstance().deleteObserver(this);
        EventBus.getDefault().unregister(this);
        RongUserInfoManager.getInstance().removeUserDataObserver(this);
        super.onDestroyView();
    }

    private class HeadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each head is a square ImageView sized from msg_head_size in pixels and built in
            // code, without a layout file.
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
            // System conversations never look up user info. They show a fixed name and pass a null
            // avatar URL.
            boolean official = conversation.getConversationType() == Conversation.ConversationType.SYSTEM;
            // The IM cache can return null until the user-info provider refreshes it. The row then
            // shows the target id, and onUserUpdate rebinds it later.
            UserInfo peer = official ? null : RongUserInfoManager.getInstance().getUserInfo(conversation.getTargetId());
            ((TextView) item.findViewById(R.id.tv_name)).setText(official ? "官方消息" : peer != null ? peer.getName() : conversation.getTargetId());
            ImageLoadeUtils.loadOvalImage(mActivity, peer != null && peer.getPortraitUri() != null ? peer.getPortraitUri().toString() : null,
                    item.findViewById(R.id.iv_head));
            ((TextView) item.findViewById(R.id.tv_content)).setText(conversation.getLatestMessage() instanceof TextMessage
                    ? ((TextMessage) conversation.getLatestMessage()).getContent() : "");
            ((TextView) item.findViewById(R.id.tv_time)).setText(TimeUtils.millis2String(conversation.getSentTime(), "MM-dd HH:mm"));
            // The badge shows only for one or more unread messages and is hidden at zero.
            TextView unread = item.findViewById(R.id.tv_unread);
            unread.setText(String.valueOf(conversation.getUnreadMessageCount()));
            unread.setVisibility(conversation.getUnreadMessageCount() > 0 ? View.VISIBLE : View.GONE);
            // The official row opens OfficialPushActivity. Every other row opens the chat with the
            // conversation's target id.
            item.setOnClickListener(v -> {
                if (official) {
                    startActivity(new Intent(mActivity, OfficialPushActivity.class));
                } else {
                    RouterUtilKt.navChat(mActivity, conversation.getTargetId());
                }
            });
            item.setOnLongClickListener(v -> {
                // The IM removal is requested with a null callback, and the row is dropped locally
                // at once, whatever the result.
                RongIMClient.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(), null);
                // Removes by object because the lambda captured the conversation, not a position;
                // this stays correct after other rows have moved.
                conversations.remove(conversation);
                notifyDataSetChanged();
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return conversations.size();
        }
    }

    /** "为你推荐" over the recommended users; its button accosts them all at once. */
    private class RecHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View header = LayoutInflater.from(mActivity).inflate(R.layout.item_rec_header, parent, false);
            // The listener is set once per created header and reads recUsers at tap time, so it
            // sends the recommendations current at that moment.
            header.findViewById(R.id.tv_one_accost).setOnClickListener(v -> {
                StringBuilder ids = new StringBuilder();
                for (UserRecListBean.ListBean user : recUsers) {
                    // Ids are joined with commas and no trailing separator, for example users 3, 7
                    // and 9 give "3,7,9".
                    ids.append(ids.length() > 0 ? "," : "").append(user.getUser_id());
                }
                mPresenter.oneAccost(ids.toString());
            });
            return new RecyclerView.ViewHolder(header) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // One header row while there are recommended users, none otherwise.
            return recUsers.isEmpty() ? 0 : 1;
        }
    }
}
