package com.youth.banner.listener;

/* Stand-in for youth banner 1.x (not served by the Maven registry): a tap on a banner page. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
