/* Stand-in for ShanYan one-key login (vendor SDK, not served by the Maven registry): auth page action callback (type 2: privacy check box, code 1 checked). */
package com.chuanglan.shanyan_sdk.listener;

public interface ActionListener {
    void ActionListn(int type, int code, String message);
}
