/*
 * Handles the result of the status query that sendInvitation starts, carrying one outgoing
 * invitation, its session token and the user callback. Success sends the invitation whatever
 * statuses are reported. Error code 102 triggers a single RTM login continued by
 * LoginRetryCallback, and other failures go to handleInvitationFailure.
 */
package com.selneren.app.callhelper;

import com.google.gson.Gson;
import com.selneren.app.utils.Shareds;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.LocalInvitation;
import io.agora.rtm.ResultCallback;
import log.Logger;

import java.util.Map;

class PeersStatusCallback implements ResultCallback<Map<String, Boolean>> {
    final AgoraCallProxy proxy;
    final LocalInvitation invitation;
    final long sessionSeq;
    /**
     * Raw type; AgoraCallProxy delivers its result on the main thread.
     */
    final ResultCallback callback;

    PeersStatusCallback(AgoraCallProxy proxy, LocalInvitation invitation,
                        long sessionSeq, ResultCallback callback) {
        this.proxy = proxy;
        this.invitation = invitation;
        this.sessionSeq = sessionSeq;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Map<String, Boolean> stringBooleanMap) {
        Logger.d(" AgoraProxy -->> ", "queryPeers -->> onSuccess = " + new Gson().toJson(stringBooleanMap));
        // sendInvitationToPeer only sends if the episode that owns this
        // callback is still current.
        proxy.sendInvitationToPeer(invitation, sessionSeq, callback);
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Logger.d(" AgoraProxy -->> ", "queryPeers -->> onFailure = "
                + (errorInfo == null ? "null" : errorInfo.getErrorCode()));
        if (errorInfo != null && errorInfo.getErrorCode() == 102) {
            synchronized (proxy.lock) {
                // If a reset happened since the query, the episode is gone, so neither a login nor
                // any cleanup is done.
                if (sessionSeq != proxy.sessionSeq) return; // stale login retry discarded
            }
            proxy.rtmClient.login(null, Shareds.getInstance().getImAccount(), new LoginRetryCallback(this));
        } else {
            // Session-gated failure cleanup: only clears when the episode
            // that launched this query is still current.
            proxy.handleInvitationFailure(sessionSeq, callback, errorInfo);
        }
    }
}
