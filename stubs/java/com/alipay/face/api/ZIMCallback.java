/* Stand-in for the Aliyun face-verification SDK: verification result callback. */
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
