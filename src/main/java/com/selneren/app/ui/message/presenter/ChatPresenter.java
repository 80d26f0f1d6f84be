package com.selneren.app.ui.message.presenter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.selneren.app.bean.db.ConversationBean;
import com.selneren.app.bean.main.MessageEvent;
import com.selneren.app.callback.JsonCallback;
import com.selneren.app.callback.LzyResponse;
import com.selneren.app.utils.ToastUtil;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.network.ApiConfig;
import chat.ChatView;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

/**
 * Loads one conversation's messages a page at a time and hands new ones to the view. The conversation is the private
 * one with the screen's "im_account" extra; a screen without it shows the official (system) messages.
 */
public class ChatPresenter implements Observer {
    private static final int PAGE = 20;
    private final ChatView view;
    private final Conversation.ConversationType type;
    private final String targetId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public ChatPresenter(Context context, ChatView view) {
        this.view = view;
        String account = context instanceof Activity ? ((Activity) context).getIntent().getStringExtra("im_account") : null;
        type = TextUtils.isEmpty(account) ? Conversation.ConversationType.SYSTEM : Conversation.ConversationType.PRIVATE;
        targetId = TextUtils.isEmpty(account) ? ApiConfig.currentChannel : account;
    }

    /** The latest page. */
    public void getMessage() {
        getMessage(null);
    }

    /** The page before the given (oldest shown) message, oldest first; null gives the latest page. */
    public void getMessage(Message oldest) {
        RongIMClient.getInstance().getHistoryMessages(type, targetId, oldest == null ? -1 : oldest.getMessageId(), PAGE,
                new RongIMClient.ResultCallback<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> messages) {
                        Collections.reverse(messages);
                        view.showMessage(messages);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        view.showMessage(Collections.emptyList());
                    }
                });
    }

    /**
     * The IM's user-info provider: the customer service account is named by the app's config; for any other account it
     * asks the backend who is behind it and refreshes the IM's cache with the name and avatar, so conversation rows and
     * chats can show them.
     */
    public static UserInfo getUserInfo(String imAccount) {
        if (imAccount.equals(ApiConfig.appSecret) && !TextUtils.isEmpty(ApiConfig.cachedNickname)) {
            return new UserInfo(imAccount, ApiConfig.cachedNickname, null);
        }
        OkGo.<LzyResponse<ConversationBean>>post("https://api.app.example/message/v1_0_4/user/im_info")
                .params("im_account", imAccount)
                .execute(new JsonCallback<LzyResponse<ConversationBean>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<ConversationBean>> response) {
                        ConversationBean user = response.body().data;
                        if (user != null) {
                            RongUserInfoManager.getInstance().refreshUserInfoCache(new UserInfo(imAccount, user.getNick_name(),
                                    TextUtils.isEmpty(user.getAvatar()) ? null : Uri.parse(user.getAvatar())));
                        }
                    }
                });
        return null;
    }

    /** Sends a text to this conversation through the IM client; once sent it reaches the observers as a new message. */
    public void sendText(String text) {
        RongIMClient.getInstance().sendMessage(Message.obtain(targetId, type, TextMessage.obtain(text)), null, null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        MessageEvent.getInstance().onNewMessage(message);
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        ToastUtil.showToast(errorCode.getMessage());
                    }
                });
    }

    /** Starts handing this conversation's new messages to the view. */
    public void start() {
        MessageEvent.getInstance().addObserver(this);
    }

    public void stop() {
        MessageEvent.getInstance().deleteObserver(this);
    }

    public void setMsgReadStatus() {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, null);
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof Message && ((Message) arg).getConversationType() == type
                && TextUtils.equals(((Message) arg).getTargetId(), targetId)) {
            main.post(() -> view.showReceive((Message) arg));
        }
    }
}
