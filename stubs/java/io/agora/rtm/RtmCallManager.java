/*
 * Stand-in for Agora RTM 1.x call manager (native SDK, can't load in a JVM): invitations go to the
 * client logged in under the callee's id in this process; an absent callee fails as offline.
 * Answers, refusals and cancels reach both sides. Events come on the main looper.
 */
package io.agora.rtm;

import java.util.function.Consumer;

public class RtmCallManager {
    private static final int PEER_OFFLINE = 1;

    private final RtmClient client;
    private volatile RtmCallEventListener listener;

    RtmCallManager(RtmClient client) {
        this.client = client;
    }

    public void setEventListener(RtmCallEventListener listener) {
        this.listener = listener;
    }

    private void emit(Consumer<RtmCallEventListener> event) {
        RtmClient.post(() -> {
            RtmCallEventListener current = listener;
            if (current != null) {
                event.accept(current);
            }
        });
    }

    public LocalInvitation createLocalInvitation(String calleeId) {
        return new LocalInvitation(calleeId);
    }

    public void sendLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        String callerId = client.userId;
        if (callerId == null) {
            RtmClient.fail(callback, 3, "not logged in");
            return;
        }
        RtmClient callee = RtmClient.online(invitation.calleeId);
        RtmClient.succeed(callback, null);
        if (callee == null) {
            emit(l -> l.onLocalInvitationFailure(invitation, PEER_OFFLINE));
            return;
        }
        RemoteInvitation remote = new RemoteInvitation(callerId, invitation, this, callee.getRtmCallManager());
        invitation.delivered = remote;
        remote.callee.emit(l -> l.onRemoteInvitationReceived(remote));
        emit(l -> l.onLocalInvitationReceivedByPeer(invitation));
    }

    /** Moves a ringing invitation to its end state; false (and the callback told) if it has ended. */
    private static boolean end(RemoteInvitation remote, int state, ResultCallback<Void> callback) {
        // Invitations never expire here: one stays ringing until it is accepted, refused or
        // canceled, while the SDK fails an unanswered invitation after a timeout.
        synchronized (RemoteInvitation.class) {
            if (remote == null || remote.state != RemoteInvitation.RECEIVED) {
                RtmClient.fail(callback, 1, "invitation not ringing");
                return false;
            }
            remote.state = state;
        }
        RtmClient.succeed(callback, null);
        return true;
    }

    public void acceptRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (end(invitation, RemoteInvitation.ACCEPTED, callback)) {
            invitation.callee.emit(l -> l.onRemoteInvitationAccepted(invitation));
            invitation.caller.emit(l -> l.onLocalInvitationAccepted(invitation.local, invitation.response));
        }
    }

    public void refuseRemoteInvitation(RemoteInvitation invitation, ResultCallback<Void> callback) {
        if (end(invitation, RemoteInvitation.REFUSED, callback)) {
            invitation.callee.emit(l -> l.onRemoteInvitationRefused(invitation));
            invitation.caller.emit(l -> l.onLocalInvitationRefused(invitation.local, invitation.response));
        }
    }

    public void cancelLocalInvitation(LocalInvitation invitation, ResultCallback<Void> callback) {
        RemoteInvitation remote = invitation.delivered;
        if (end(remote, RemoteInvitation.CANCELED, callback)) {
            emit(l -> l.onLocalInvitationCanceled(invitation));
            remote.callee.emit(l -> l.onRemoteInvitationCanceled(remote));
        }
    }
}
