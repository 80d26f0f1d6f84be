/* Stand-in for Rong IM (native SDK, can't load in a JVM): notice that a message was recalled. The stand-in offers no
   recall, so none is made. */
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public abstract class RecallNotificationMessage extends MessageContent {
}
