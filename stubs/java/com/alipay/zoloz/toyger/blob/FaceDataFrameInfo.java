/* Stand-in for the face SDK's toyger frame info (native, not served): holds the protocol token. */
package com.alipay.zoloz.toyger.blob;

public class FaceDataFrameInfo {
    public static String info_cache;
}
