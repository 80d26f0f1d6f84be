/* Stand-in for Agora RTM 1.x (native SDK, can't load in a JVM): a call invitation this client sends. */
package io.agora.rtm;

public class LocalInvitation {
    final String calleeId;
    volatile RemoteInvitation delivered;
    private String channelId;
    private String content;

    LocalInvitation(String calleeId) {
        this.calleeId = calleeId;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
