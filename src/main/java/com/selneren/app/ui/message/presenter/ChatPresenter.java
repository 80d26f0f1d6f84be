package com.selneren.app.ui.message.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.selneren.app.bean.main.MessageEvent;

import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.network.ApiConfig;
import chat.ChatView;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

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
