/* Stand-in for Agora RTM 1.x (native SDK, can't load in a JVM): result of an asynchronous call. */
package io.agora.rtm;

public interface ResultCallback<T> {
    void onSuccess(T responseInfo);

    void onFailure(ErrorInfo errorInfo);
}
