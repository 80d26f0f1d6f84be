/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): capture settings holder. */
package com.dtf.face.config;

public class Coll {
    public int captureFrameLimit;
    public String opType;

    public int getCaptureFrameLimit() {
        return captureFrameLimit;
    }
}
