/*
 * Wraps one OkHttp WebSocket at a time and keeps its status in currentStatus under the object's
 * lock. startConnect opens a socket and registers a listener whose callbacks act only while that
 * socket is still the current one; stopConnect closes it and forgets it. When reconnecting is on,
 * a failure posts another startConnect to the main thread five seconds later, and stopConnect
 * cancels any such pending attempt.
 */
package com.selneren.app.websocket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import log.Logger;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * The call's websocket through OkHttp. After a failure it connects again in RECONNECT_MILLIS when built with
 * needReconnect(true), until stopConnect(). The setting ws.base, else api.base (as for the app's requests), points it
 * at that host.
 */
public class WebSocketClient implements WebSocketConnection {

    private static final long RECONNECT_MILLIS = 5000;

    private final OkHttpClient client;
    private final String wsUrl;
    private final boolean needReconnect;
    /**
     * Main-thread handler that holds only pending reconnect attempts, so stopConnect can clear
     * them all at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WebSocket webSocket;
    private int currentStatus = WebSocketConstants.STATUS_DISCONNECTED;
    /**
     * Set by stopConnect and cleared by startConnect; a failure that arrives while it is set
     * schedules no reconnect.
     */
    private boolean stopped;

    private WebSocketClient(WebSocketBuilder builder) {
        client = builder.client != null ? builder.client : new OkHttpClient();
        wsUrl = builder.wsUrl;
        needReconnect = builder.needReconnect;
    }

    @Override
    public synchronized void startConnect() {
        stopped = false;
        // A second call while connecting or connected keeps the existing socket.
        if (isWsConnected() || currentStatus == WebSocketConstants.STATUS_CONNECTING) {
            return;
        }
        setCurrentStatus(WebSocketConstants.STATUS_CONNECTING);
        webSocket = client.newWebSocket(new Request.Builder().url(target()).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket socket, Response response) {
                synchronized (WebSocketClient.this) {
                    // Callbacks are ignored when their socket has been replaced by a later
                    // connect, or closed by stopConnect, which nulls the field.
                    if (socket == webSocket) {
                        setCurrentStatus(WebSocketConstants.STATUS_CONNECTED);
                    }
                }
            }

            @Override
            public void onClosed(WebSocket socket, int code, String reason) {
                synchronized (WebSocketClient.this) {
                    if (socket == webSocket) {
                        // A normal close only marks the client disconnected; no reconnect follows.
                        setCurrentStatus(WebSocketConstants.STATUS_DISCONNECTED);
                    }
                }
            }

            @Override
            public void onFailure(WebSocket socket, Throwable t, Response response) {
                Logger.d("WebSocketClient", "onFailure " + t);
                synchronized (WebSocketClient.this) {
                    if (socket != webSocket) {
                        return;
                    }
                    setCurrentStatus(WebSocketConstants.STATUS_FAILED);
                    if (needReconnect && !stopped) {
                        // The retry runs on the main thread and goes through startConnect, so it
                        // does nothing if a connection is already up or under way.
                        handler.postDelayed(WebSocketClient.this::startConnect, RECONNECT_MILLIS);
                    }
                }
            }
        });
    }

    private HttpUrl target() {
        // HttpUrl parses only http and https, so the leading ws becomes http, and wss turns into
        // https the same way.
        HttpUrl url = HttpUrl.get(wsUrl.replaceFirst("^ws", "http"));
        // ws.base takes precedence over api.base. When either is set, only its scheme, host and
        // port replace the socket's, and the path and query are kept.
        String base = System.getProperty("ws.base", System.getProperty("api.base"));
        if (base != null && !base.isEmpty()) {
            HttpUrl to = HttpUrl.get(base);
            url = url.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
        }
        return url;
    }

    @Override
    public synchronized void stopConnect() {
        stopped = true;
        // Drops any queued reconnect before closing.
        handler.removeCallbacksAndMessages(null);
        if (webSocket != null) {
            webSocket.close(WebSocketConstants.CloseCode.CLOSE_CODE_NORMAL, WebSocketConstants.CloseReason.NORMAL_CLOSE);
            // Nulling the field makes the closing socket's own callbacks count as stale.
            webSocket = null;
        }
        setCurrentStatus(WebSocketConstants.STATUS_DISCONNECTED);
    }

    @Override
    public boolean isWsConnected() {
        return currentStatus == WebSocketConstants.STATUS_CONNECTED;
    }

    @Override
    public synchronized boolean sendMessage(String msg) {
        // Returns false without queuing when not connected; otherwise it reports what OkHttp's
        // send returns.
        return isWsConnected() && webSocket.send(msg);
    }

    @Override
    public synchronized boolean sendMessage(ByteString msg) {
        return isWsConnected() && webSocket.send(msg);
    }

    @Override
    public synchronized int getCurrentStatus() {
        return currentStatus;
    }

    @Override
    public synchronized void setCurrentStatus(int currentStatus) {
        this.currentStatus = currentStatus;
    }

    @Override
    public WebSocket getWebSocket() {
        return webSocket;
    }

    public static class WebSocketBuilder {
        private OkHttpClient client;
        /**
         * Without needReconnect(true), a failure leaves the client in the failed state.
         */
        private String wsUrl;
        private boolean needReconnect;

        public WebSocketBuilder(Context context) {
        }

        public WebSocketBuilder client(OkHttpClient client) {
            this.client = client;
            return this;
        }

        public WebSocketBuilder needReconnect(boolean needReconnect) {
            this.needReconnect = needReconnect;
            return this;
        }

        public WebSocketBuilder wsUrl(String wsUrl) {
            this.wsUrl = wsUrl;
            return this;
        }

        public WebSocketClient build() {
            return new WebSocketClient(this);
        }
    }
}
