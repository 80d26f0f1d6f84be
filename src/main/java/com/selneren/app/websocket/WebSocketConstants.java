/*
 * Holds the integer connection states, plus the close codes and reason texts used when a WebSocket
 * is shut down. 1000 and 1001 are the standard WebSocket normal-closure and going-away codes.
 */
package com.selneren.app.websocket;

public class WebSocketConstants {
    /**
     * 状态码
     */
    public static final int STATUS_DISCONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_CONNECTED = 2;
    public static final int STATUS_FAILED = -1;
    /**
     * 关闭原因
     */
    class CloseReason {
        public static final String NORMAL_CLOSE = "normal close";
        public static final String ABNORMAL_CLOSE = "abnormal close";
    }

    class CloseCode {
        public static final int CLOSE_CODE_NORMAL = 1000;
        public static final int CLOSE_CODE_GOING_AWAY = 1001;
    }
}
