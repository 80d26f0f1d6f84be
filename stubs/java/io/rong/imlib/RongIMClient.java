/* Stand-in for Rong IM (native SDK, can't load in a JVM): one client in this process. connect() signs in the user
   the token names (the token's text before '@', or all of it); sent messages go to an in-memory store by
   conversation, and a message addressed to the signed-in user (or pushed to it through ImServer) is delivered to
   the receive listener. Callbacks come on the main thread. */
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.RecallNotificationMessage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static OnReceiveMessageWrapperListener receiveListener;
    private static ConnectionStatusListener statusListener;
    private static volatile String currentUserId;
    /** Messages by conversation ("type/targetId"), oldest first. */
    private final Map<String, List<Message>> store = new LinkedHashMap<>();
    private final Map<String, Integer> unread = new HashMap<>();
    private int lastMessageId;

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores both arguments, whereas the SDK's init sets up the client for the app key.
     */
    public static void init(Context context, String appKey) {
    }

    /**
     * Only checks for the tag and registers nothing; sending and pushing read the tag straight
     * from each content class.
     */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        if (type.getAnnotation(MessageTag.class) == null) {
            throw new IllegalArgumentException(type.getName() + " has no @MessageTag");
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageWrapperListener listener) {
        receiveListener = listener;
    }

    /**
     * Ignores the listener, and this stub has no recall, so nothing ever calls it.
     */
    public static void setOnRecallMessageListener(OnRecallMessageListener listener) {
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        statusListener = listener;
    }

    public static void setRCLogInfoListener(RCLogInfoListener listener) {
    }

    /**
     * The token is never sent to a server, so any non-empty text signs in and no network or token
     * error can follow, unlike the SDK.
     */
    public static void connect(String token, ConnectCallback callback) {
        if (TextUtils.isEmpty(token)) {
            MAIN.post(() -> callback.onError(ConnectionErrorCode.RC_CONN_TOKEN_INCORRECT));
            return;
        }
        if (currentUserId != null) {
            MAIN.post(() -> callback.onError(ConnectionErrorCode.RC_CONNECTION_EXIST));
            return;
        }
        String userId = token.split("@", 2)[0];
        currentUserId = userId;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        MAIN.post(() -> callback.onDatabaseOpened(DatabaseOpenStatus.DATABASE_OPEN_SUCCESS));
        notifyStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        MAIN.post(() -> callback.onSuccess(userId));
    }

    private static void notifyStatus(ConnectionStatusListener.ConnectionStatus status) {
        MAIN.post(() -> {
            if (statusListener != null) {
                statusListener.onChanged(status);
            }
        });
    }

    /** Signs out; the in-memory store belongs to the signed-in user and is dropped. */
    public void logout() {
        // The SDK keeps each user's local database across sign-out; here history and unread counts
        // are lost.
        synchronized (store) {
            store.clear();
            unread.clear();
        }
        currentUserId = null;
        notifyStatus(ConnectionStatusListener.ConnectionStatus.SIGN_OUT);
    }

    public String getCurrentUserId() {
        return currentUserId;
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    /**
     * pushContent and pushData are ignored and no push notification is made.
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        String userId = currentUserId;
        MessageTag tag = message.getContent() == null ? null : message.getContent().getClass().getAnnotation(MessageTag.class);
        if (userId == null || tag == null) {
            ErrorCode error = userId == null ? ErrorCode.RC_NET_CHANNEL_INVALID : ErrorCode.PARAMETER_ERROR;
            if (callback != null) {
                MAIN.post(() -> callback.onError(message, error));
            }
            return;
        }
        boolean toSelf = userId.equals(message.getTargetId());
        keep(message, userId, tag, toSelf);
        MAIN.post(() -> {
            if (callback != null) {
                callback.onAttached(message);
                callback.onSuccess(message);
            }
            if (toSelf && receiveListener != null) {
                receiveListener.onReceived(message, 0, false, false);
            }
        });
    }

    private void keep(Message message, String senderId, MessageTag tag, boolean incoming) {
        synchronized (store) {
            message.setMessageId(++lastMessageId);
            message.setUId(UUID.randomUUID().toString());
            message.setSenderUserId(senderId);
            message.setSentTime(System.currentTimeMillis());
            message.setObjectName(tag.value());
            String key = key(message.getConversationType(), message.getTargetId());
            if ((tag.flag() & MessageTag.ISPERSISTED) != 0) {
                store.computeIfAbsent(key, k -> new ArrayList<>()).add(message);
            }
            if (incoming && tag.flag() == MessageTag.ISCOUNTED) {
                unread.merge(key, 1, Integer::sum);
            }
        }
    }

    /**
     * A message from another account to the signed-in user, as the IM server pushes it (see ImServer): kept in the
     * conversation with the sender and counted unread as its tag says, then handed to the receive listener.
     */
    boolean receive(String senderId, Conversation.ConversationType type, MessageContent content) {
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        // While no one is signed in, a push is dropped; the real server holds messages for an
        // offline user and delivers them on the next connect.
        if (currentUserId == null || tag == null) {
            return false;
        }
        Message message = Message.obtain(senderId, type, content);
        keep(message, senderId, tag, true);
        MAIN.post(() -> {
            if (receiveListener != null) {
                receiveListener.onReceived(message, 0, false, false);
            }
        });
        return true;
    }

    /**
     * Searches only this process's store and changes the map in place; the SDK also syncs the
     * change through the server to the other side.
     */
    public void updateMessageExpansion(Map<String, String> expansion, String messageUId, OperationCallback callback) {
        Message found = null;
        synchronized (store) {
            for (List<Message> messages : store.values()) {
                for (Message message : messages) {
                    if (message.getUId().equals(messageUId)) {
                        found = message;
                    }
                }
            }
            if (found != null) {
                if (found.getExpansion() == null) {
                    found.setExpansion(new HashMap<>());
                }
                found.getExpansion().putAll(expansion);
            }
        }
        boolean updated = found != null;
        MAIN.post(() -> {
            if (updated) {
                callback.onSuccess();
            } else {
                callback.onError(ErrorCode.PARAMETER_ERROR);
            }
        });
    }

    /** Conversations of the given types (all types if none are given), latest first. */
    public void getConversationList(ResultCallback<List<Conversation>> callback, Conversation.ConversationType... types) {
        List<Conversation> list = new ArrayList<>();
        synchronized (store) {
            List<Message> latest = new ArrayList<>();
            for (List<Message> messages : store.values()) {
                Message message = messages.get(messages.size() - 1);
                if (types.length == 0 || Arrays.asList(types).contains(message.getConversationType())) {
                    latest.add(message);
                }
            }
            latest.sort((a, b) -> b.getMessageId() - a.getMessageId());
            for (Message message : latest) {
                String key = key(message.getConversationType(), message.getTargetId());
                list.add(new Conversation(message.getConversationType(), message.getTargetId(), unread.getOrDefault(key, 0), message));
            }
        }
        MAIN.post(() -> callback.onSuccess(list));
    }

    public void getTotalUnreadCount(ResultCallback<Integer> callback) {
        int total = 0;
        synchronized (store) {
            for (int count : unread.values()) {
                total += count;
            }
        }
        int result = total;
        MAIN.post(() -> callback.onSuccess(result));
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        synchronized (store) {
            unread.remove(key(type, targetId));
        }
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(true));
        }
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (store) {
            removed = store.remove(key(type, targetId)) != null;
            unread.remove(key(type, targetId));
        }
        if (callback != null) {
            MAIN.post(() -> callback.onSuccess(removed));
        }
    }

    /** Up to count messages older than oldestMessageId (-1: the latest ones), newest first. */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count,
                                   ResultCallback<List<Message>> callback) {
        List<Message> result = new ArrayList<>();
        synchronized (store) {
            List<Message> messages = store.getOrDefault(key(type, targetId), Collections.emptyList());
            for (int i = messages.size() - 1; i >= 0 && result.size() < count; i--) {
                if (oldestMessageId < 0 || messages.get(i).getMessageId() < oldestMessageId) {
                    result.add(messages.get(i));
                }
            }
        }
        MAIN.post(() -> callback.onSuccess(result));
    }

    /**
     * Only the two codes this stub raises; the SDK's ErrorCode has many more, each with a numeric
     * value.
     */
    public enum ErrorCode {
        RC_NET_CHANNEL_INVALID("not connected"), PARAMETER_ERROR("invalid parameter");

        private final String message;

        ErrorCode(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public enum ConnectionErrorCode {
        RC_CONN_TOKEN_INCORRECT, RC_CONNECTION_EXIST
    }

    public enum DatabaseOpenStatus {
        DATABASE_OPEN_SUCCESS
    }

    public abstract static class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public abstract static class ConnectCallback {
        public abstract void onDatabaseOpened(DatabaseOpenStatus code);

        public abstract void onSuccess(String userId);

        public abstract void onError(ConnectionErrorCode errorCode);
    }

    public interface ConnectionStatusListener {
        void onChanged(ConnectionStatus status);

        /**
         * Only three states; the SDK also reports states such as network loss and being signed out
         * by another login.
         */
        enum ConnectionStatus {
            CONNECTING, CONNECTED, SIGN_OUT
        }
    }

    public abstract static class OnReceiveMessageWrapperListener {
        public abstract boolean onReceived(Message message, int left, boolean hasPackage, boolean offline);
    }

    public interface OnRecallMessageListener {
        boolean onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage);
    }

    public interface RCLogInfoListener {
        void onRCLogInfoOccurred(String log);
    }
}
