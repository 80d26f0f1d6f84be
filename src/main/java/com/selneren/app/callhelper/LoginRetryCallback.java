/*
 * Completes the re-login started by PeersStatusCallback: on success it resumes the send through
 * sendInvitationToPeer, which still checks the session token, and on failure it runs the same
 * session-gated cleanup as any other invitation failure.
 */
package com.selneren.app.callhelper;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import log.Logger;

class LoginRetryCallback implements ResultCallback<Void> {
    final PeersStatusCallback outer;

    LoginRetryCallback(PeersStatusCallback outer) { this.outer = outer; }

    @Override
    public void onSuccess(Void responseInfo) {
        Logger.d(" AgoraProxy -->> ", "mRtmClient -->>", "login success!");
        outer.proxy.sendInvitationToPeer(outer.invitation, outer.sessionSeq, outer.callback);
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Logger.e(" AgoraProxy -->> ",
                "mRtmClient -->> ", "login failure! errorInfo="
                        + (errorInfo == null ? "null" : errorInfo.getErrorDescription()));
        outer.proxy.handleInvitationFailure(outer.sessionSeq, outer.callback, errorInfo);
    }
}
