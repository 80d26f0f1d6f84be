/*
 * Turns failed network responses into text and numeric codes for display. getErrorContent maps an
 * exception type to a message. getErrorCode(Response) prefers a code carried by a
 * MyServerException over the HTTP status, and getErrorCode(int, String) joins a code and a
 * message. The methods hold no state and do not call each other.
 */
package com.selneren.app.utils;

import com.selneren.app.callback.MyServerException;
import com.lzy.okgo.model.Response;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import com.lzy.okgo.exception.ServerException;
import com.lzy.okgo.exception.StorageException;

public class ErrorCodeUtil {

    /**
     * 获取错误信息
     */
    public static String getErrorCode(int code, String msg) {
        // Example: code 404 with msg "Not Found" gives "code = 404,Not Found".
        return "code = " + code + "," + msg;
    }

    /**
     * 获取错误信息
     */
    public static String getErrorContent(Throwable exception) {
        String errorContent = "";
        if (exception != null) {
            // The trace is printed before mapping, so every non-null exception is logged, even one
            // that maps to an empty string.
            exception.printStackTrace();
        }
        if (exception != null) {
            // An unreachable host or a refused connection yields an empty message. So does any
            // type not listed below, such as a plain IOException.
            if (exception instanceof UnknownHostException || exception instanceof ConnectException) {
                errorContent = "";
            } else if (exception instanceof SocketTimeoutException) {
                errorContent = "网络请求超时";
            } else if (exception instanceof ServerException) {
                errorContent = "服务器错误";
            } else if (exception instanceof StorageException) {
                errorContent = "SD卡不存在或者没有权限";
            } else if (exception instanceof IllegalStateException) {
                // The message is appended to an empty string, so the result is the exception's own
                // message, or "null" if it has none.
                errorContent += exception.getMessage();
            } else if (exception instanceof MyServerException) {
                errorContent = ((MyServerException) exception).getMsg();
            }
        } else {
            // Only a null exception gets this generic text.
            errorContent = "请求出错";
        }
        return errorContent;
    }

    /**
     * 获取错误码
     */
    public static int getErrorCode(Response response) {
        // -1 marks a missing response and cannot be confused with an HTTP status.
        if (response == null) {
            return -1;
        }
        int code = response.code();
        Throwable exception = response.getException();
        if (exception != null) {
            if (exception instanceof MyServerException) {
                // The code from the server-side exception replaces the HTTP status. For example,
                // HTTP 200 with a server code of 1001 returns 1001.
                code = ((MyServerException) exception).getCode();
            } else {
                code = response.code();
            }
        } else {
            code = response.code();
        }
        return code;
    }
}
