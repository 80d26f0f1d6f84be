/* Stand-in for the face SDK's toyger algorithm settings (native, not served): keeps the flag set. */
package com.alipay.zoloz.toyger;

public class SgomInfoManager {
    static boolean simpleFlagsDetect = true;

    public static void setSimpleFlagsDetect(boolean detect) {
        simpleFlagsDetect = detect;
    }
}
