/* Stand-in for Umeng share (vendor SDK, not served by the Maven registry): WeChat handler type. The stand-in's
   sign-in doesn't go through the WeChat app, so UMShareAPI registers no handler of this type. */
package com.umeng.socialize.handler;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.PlatformConfig;

public abstract class UMWXHandler {
    public abstract void onCreate(Context context, PlatformConfig.Platform platform);

    public abstract IWXAPIEventHandler getWXEventHandler();
}
