/* Stand-in for Rong IM (native SDK, can't load in a JVM): base of message contents; each type names itself with @MessageTag. */
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
    public abstract byte[] encode();
}
