/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): keeps no cached client config, so reset has nothing to clear. */
package com.dtf.face.utils;

public class ClientConfigUtil {
    public static void reset() {
    }
}
