/* Stand-in for Agora RTM 1.x (native SDK, can't load in a JVM): a call invitation this client received. */
package io.agora.rtm;

public class RemoteInvitation {
    static final int RECEIVED = 1;
    static final int REFUSED = 3;
    static final int ACCEPTED = 4;
    static final int CANCELED = 5;

    final LocalInvitation local;
    final RtmCallManager caller;
    final RtmCallManager callee;
    private final String callerId;
    private final String channelId;
    private final String content;
    String response;
    /**
     * Ends only in REFUSED, ACCEPTED or CANCELED; the SDK can also end one as failed.
     */
    int state = RECEIVED;

    RemoteInvitation(String callerId, LocalInvitation local, RtmCallManager caller, RtmCallManager callee) {
        this.callerId = callerId;
        this.local = local;
        this.caller = caller;
        this.callee = callee;
        channelId = local.getChannelId();
        content = local.getContent();
    }

    public String getCallerId() {
        return callerId;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getContent() {
        return content;
    }

    public int getState() {
        return state;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
