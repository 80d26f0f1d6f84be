/* Stand-in for the Rong IM server (not part of the SDK; the start command's im: action and tests use it): pushes a
   message from another account, e.g. the system account, to the user signed in on this process's client. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public final class ImServer {
    private ImServer() {
    }

    /** False when no user is signed in or the content has no @MessageTag. */
    public static boolean push(String senderId, Conversation.ConversationType type, MessageContent content) {
        return RongIMClient.getInstance().receive(senderId, type, content);
    }
}
