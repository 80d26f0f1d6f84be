/* Stand-in for Rong push (vendor SDK, not served by the Maven registry): accepts the push config; no vendor push channel is opened. */
package io.rong.push;

import io.rong.push.pushconfig.PushConfig;

public class RongPushClient {
    public static void setPushConfig(PushConfig config) {
    }
}
