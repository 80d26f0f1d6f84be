package com.selneren.app.websocket;

import okhttp3.WebSocket;

import okio.ByteString;

/**
 * Package-private, so only classes in this package can implement or call it. getWebSocket exposes
 * the underlying okhttp socket directly.
 */
interface WebSocketConnection {

    /**
     * 开始连接
     */
    void startConnect();

    /**
     * 停止连接
     */
    void stopConnect();

    /**
     * 判断Websocket的连接状态
     *
     * @return 是否已连接
     */
    boolean isWsConnected();

    /**
     * 发送消息
     *
     * @param msg String
     * @return Boolean
     */
    boolean sendMessage(String msg);

    /**
     * 发送消息
     *
     * @param msg ByteString
     * @return Boolean
     */
    boolean sendMessage(ByteString msg);

    /**
     * 获取连接状态
     *
     * @return 状态码
     */
    int getCurrentStatus();

    /**
     * 设置连接状态
     *
     * @param currentStatus 状态码
     */
    void setCurrentStatus(int currentStatus);

    /**
     * 获取WebSocket对象
     *
     * @return WebSocket对象
     */
    WebSocket getWebSocket();
}
