/* Stand-in for Agora RTC 4.x (native SDK, can't load in a JVM): engine settings for RtcEngine.create. */
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
}
