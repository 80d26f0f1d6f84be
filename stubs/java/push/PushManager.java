/* Stand-in for the OPPO push client (not served by the Maven registry): init and register are
   accepted; no push token is issued, so no vendor push arrives. */
package push;

import android.content.Context;

public class PushManager {

    public static void init(Context context, boolean debug) {
    }

    public static void register(Context context, String appKey, String appSecret, Object callback) {
    }
}
