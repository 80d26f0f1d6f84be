/* Stand-in for Umeng share (vendor SDK, not served by the Maven registry): platform keys; none are configured. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class PlatformConfig {
    public static class Platform {
    }

    public static Platform getPlatform(SHARE_MEDIA media) {
        return null;
    }
}
