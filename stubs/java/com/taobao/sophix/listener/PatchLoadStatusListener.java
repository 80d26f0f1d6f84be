/* Stand-in for the Sophix hot-patch SDK (not served by the Maven registry): patch load status callback. */
package com.taobao.sophix.listener;

public interface PatchLoadStatusListener {
    void onLoad(int mode, int code, String info, int handlePatchVersion);
}
