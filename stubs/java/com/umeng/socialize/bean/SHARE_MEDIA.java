/* Stand-in for Umeng share (vendor SDK, not served by the Maven registry): the platforms. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, QQ
}
