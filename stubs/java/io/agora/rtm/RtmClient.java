/*
 * Stand-in for Agora RTM 1.x RtmClient (native SDK, can't load in a JVM): login puts the client in a
 * process-wide map by user id, which online queries and call invitations read. Callbacks come on the
 * main looper.
 */
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RtmClient {
    private static final int STATE_DISCONNECTED = 1;
    private static final int STATE_CONNECTED = 3;
    private static final int REASON_LOGIN_SUCCESS = 2;
    private static final int REASON_LOGOUT = 8;
    private static final Map<String, RtmClient> ONLINE = new HashMap<>();

    private final RtmClientListener listener;
    private final RtmCallManager callManager = new RtmCallManager(this);
    volatile String userId;

    private RtmClient(RtmClientListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores context and appId and never throws, unlike the SDK, which loads its native library
     * and can throw here.
     */
    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) {
        return new RtmClient(listener);
    }

    static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    static <T> void succeed(ResultCallback<T> callback, T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    static void fail(ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            post(() -> callback.onFailure(new ErrorInfo(code, description)));
        }
    }

    static RtmClient online(String userId) {
        synchronized (ONLINE) {
            return ONLINE.get(userId);
        }
    }

    private void connectionState(int state, int reason) {
        if (listener != null) {
            post(() -> listener.onConnectionStateChanged(state, reason));
        }
    }

    public RtmCallManager getRtmCallManager() {
        return callManager;
    }

    /**
     * The token is ignored, so any non-empty user id logs in; another client under the same id is
     * silently replaced in the map, whereas the SDK disconnects it with a remote-login reason.
     */
    public void login(String token, String userId, ResultCallback<Void> callback) {
        if (TextUtils.isEmpty(userId)) {
            fail(callback, 3, "invalid user id");
            return;
        }
        synchronized (ONLINE) {
            if (this.userId != null) {
                ONLINE.remove(this.userId, this);
            }
            this.userId = userId;
            ONLINE.put(userId, this);
        }
        connectionState(STATE_CONNECTED, REASON_LOGIN_SUCCESS);
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (ONLINE) {
            if (userId != null) {
                ONLINE.remove(userId, this);
                userId = null;
            }
        }
        connectionState(STATE_DISCONNECTED, REASON_LOGOUT);
        succeed(callback, null);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        if (userId == null) {
            fail(callback, 102, "not logged in");
            return;
        }
        Map<String, Boolean> status = new HashMap<>();
        for (String peerId : peerIds) {
            status.put(peerId, online(peerId) != null);
        }
        succeed(callback, status);
    }
}
