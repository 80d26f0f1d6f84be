/* Stand-in for the Aliyun face-verification SDK: verification result (1000 = passed). */
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
}
