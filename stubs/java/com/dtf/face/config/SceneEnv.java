/* Stand-in for the Aliyun face-verification SDK (not served by the Maven registry): scene environment holder (server time in ms). */
package com.dtf.face.config;

public class SceneEnv {
    public String sysTime;
}
