/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): result callback of its network calls. */
package com.dtf.face.network;

public interface APICallback<T> {
    void onSuccess(T result);

    void onError(String code, String msg, String extInfo);
}
